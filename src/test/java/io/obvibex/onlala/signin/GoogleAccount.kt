package io.obvibex.onlala.signin

import android.content.Intent
import android.os.Parcel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * What Google's sign-in screen hands back for the test's account: the result of the sign-in
 * intent as play-services-auth reads it (GoogleSignIn.getSignedInAccountFromIntent), a success
 * status and the GoogleSignInAccount, which Play services sends as a safe parcel (field 1 version,
 * 2 id, 4 email, 5 display name, 7 server auth code).
 */
object GoogleAccount {
    fun signInResult(id: String, email: String, name: String, serverAuthCode: String): Intent {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, id, false)
        SafeParcelWriter.writeString(parcel, 4, email, false)
        SafeParcelWriter.writeString(parcel, 5, name, false)
        SafeParcelWriter.writeString(parcel, 7, serverAuthCode, false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        return Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account)
    }
}
