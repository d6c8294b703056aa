/*
 * Hosts the SayMee phone update flow in a navigation host. The open helper packs an optional phone
 * into intent extras through EnterPhoneFragment.Extra, and creation hands those extras to the
 * navigation graph.
 */
package io.obvibex.onlala.presentation.account.saymee

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityUpdateSaymeePhoneBinding
import io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneFragment
import io.obvibex.onlala.presentation.base.BaseActivity

class UpdateSayMeeNumberActivity: BaseActivity() {
    companion object {
        fun open(context: Context, phone: String? = null) {
            context.startActivity(
                Intent(context, UpdateSayMeeNumberActivity::class.java)
                    .apply {
                        putExtras(
                            EnterPhoneFragment.Extra(phone).args()
                        )
                    }
            )
        }
    }

    private lateinit var binding: ActivityUpdateSaymeePhoneBinding
    private lateinit var navController: NavController


    /**
     * The layout must be inflated and set before the lookup, since the NavHostFragment lives in
     * it; the cast throws if that id is absent or holds another fragment type.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityUpdateSaymeePhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up Navigation Controller
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentUpdateSaymee)
                    as NavHostFragment
        navController = navHostFragment.navController
        // Passing intent.extras here gives the phone extra to the graph's start destination as its
        // arguments.
        navController.setGraph(R.navigation.saymee_update_graph, intent.extras)

    }
}
