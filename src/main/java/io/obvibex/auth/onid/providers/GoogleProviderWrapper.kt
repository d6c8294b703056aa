/*
 * Signs in with Google by presenting a host activity that launches the Google sign-in intent. It
 * then exchanges the returned server auth code for an OAuth access token over HTTP and resumes the
 * coroutine with that token. The client id comes from a string resource and the client secret from
 * manifest meta-data, and both go into the form-encoded token request. The GoogleSignInClient
 * built in signIn is kept in a field so signOut can reuse it; signOut builds an equivalent client
 * when signIn has not run on this instance.
 */
package io.obvibex.auth.onid.providers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import io.obvibex.auth.R
import io.obvibex.on_id.api.OnIDException
import io.obvibex.on_id.api.Provider
import io.obvibex.on_id.model.ProviderResult
import io.obvibex.on_id.ui.HostActivity
import io.obvibex.on_id.util.HostActivityLifecycleCallbacks
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class GoogleProviderWrapper(
    private val context: Context,
) : Provider {
    /**
     * Request code for the sign-in intent; onActivityResult ignores results carrying any other
     * code.
     */
    private var RC_SIGN_IN = 0
    private var _googleClient: GoogleSignInClient? = null


    /**
     * The same client id is used both to request the server auth code and in the token exchange.
     */
    private fun getGcid() = context.getString(R.string.google_client_id)

    // Client secret is read from the application's manifest meta-data
    private val gcs: String
        get() {
            // From TIRAMISU on, the flag-object overload of getApplicationInfo is used. Older
            // levels first try the Context's own applicationInfo and query the package manager
            // only when its metaData is null.
            val metaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
                applicationInfo.metaData
            } else {
                context.applicationInfo?.metaData ?: context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                ).metaData
            }
            // An absent key yields an empty secret rather than null.
            return metaData.getString("io.obvibex.on_id.googleClientSecret") ?: ""
        }

    override suspend fun signIn(params: Map<String, String>): ProviderResult = suspendCoroutine { cont ->
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getGcid())
            .requestEmail()
            .build()

        // Stored before the activity is presented, because onCreate reads the client through this
        // field.
        _googleClient = GoogleSignIn.getClient(context, gso)

        HostActivity.present(context, object : HostActivityLifecycleCallbacks {
            override fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
                val signInIntent = _googleClient!!.signInIntent
                // Launched from the host activity so its result comes back through
                // onActivityResult below.
                activity?.startActivityForResult(signInIntent, RC_SIGN_IN)
            }

            override fun onActivityResult(
                activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?
            ) {
                if (requestCode == RC_SIGN_IN) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    handleSignInResult(activity, task)
                }
            }

            fun handleSignInResult(activity: AppCompatActivity?, completedTask: Task<GoogleSignInAccount>) {
                try {
                    // getResult throws ApiException when the sign-in task failed, which lands in
                    // the catch below.
                    val account: GoogleSignInAccount = completedTask.getResult(ApiException::class.java)
                    val serverAuthCode = account.serverAuthCode
                    // Without a server auth code there is nothing to exchange, so sign-in fails.
                    if (serverAuthCode == null) {
                        cont.resumeWithException(OnIDException.SignInFail())
                    } else {
                        getAccessToken(serverAuthCode, {
                            cont.resume(ProviderResult(it))
                        }, {
                            cont.resumeWithException(it)
                        })
                    }
                    // The exchange runs asynchronously, so the host activity is closed before the
                    // token arrives and the coroutine is resumed later from the HTTP callback.
                    activity?.finish()
                } catch (e: ApiException) {
                    // A user cancel becomes OnIDException.SignInCanceled; any other status passes
                    // the ApiException to the coroutine unchanged.
                    val error: Throwable = when (e.statusCode) {
                        GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> OnIDException.SignInCanceled
                        else -> e
                    }

                    cont.resumeWithException(error)
                    activity?.finish()
                }
            }
        })
    }

    // Exchanges the server auth code for an access token at Google's OAuth endpoint
    private fun getAccessToken(authCode: String, onSuccess: (String) -> Unit, onFailure: (Throwable) -> Unit) {
        // Errors raised while building or enqueuing the request are reported through onFailure
        // rather than thrown.
        try {
            val client = OkHttpClient()
            val requestBody: RequestBody

            // These are the form fields of an authorization_code grant: the client id and secret
            // from this wrapper and the auth code from sign-in.
            requestBody = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", getGcid())
                .add("client_secret", gcs)
                .add("redirect_uri", "")
                .add("code", authCode)
                .build()


            // The system property "onlala.googleTokenUrl", when set, points the exchange at another
            // token endpoint (e.g. the identity stand-in on 127.0.0.1 in runs and tests).
            val request: Request = Request.Builder()
                .url(System.getProperty("onlala.googleTokenUrl", "https://oauth2.googleapis.com/token"))
                .post(requestBody)
                .build()

            // enqueue returns immediately; onFailure or onResponse runs later on OkHttp's thread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    onFailure.invoke(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val jsonData: String = response.body?.string() ?: ""
                        val jObject = JSONObject(jsonData)
                        // get throws JSONException when access_token is missing, which is reported
                        // through onFailure.
                        val token = jObject.get("access_token").toString()
                        // A blank token is not passed to onSuccess.
                        if (token.isNotBlank()) {
                            onSuccess.invoke(token)
                        } else {
                            throw OnIDException.SignInFail()
                        }
                    } catch (e: JSONException) {
                        onFailure.invoke(
                            e
                        )
                    }
                }
            })
        } catch (e: Throwable) {
            onFailure.invoke(e)
        }
    }

    override suspend fun signOut() {
        // signOut may run on a fresh wrapper from the factory, so a client with the same options
        // as signIn is built first.
        if (_googleClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(context.getString(R.string.google_client_id)).requestEmail().build()
            _googleClient = GoogleSignIn.getClient(context, gso)
        }

        _googleClient?.signOut()
    }
}
