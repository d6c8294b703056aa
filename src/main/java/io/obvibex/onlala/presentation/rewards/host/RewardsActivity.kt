/*
 * Hosts the rewards screen, with a titled top bar whose back button closes it. Other code can fade
 * the strip behind the top bar and jump back to a chosen tab of MainActivity.
 */
package io.obvibex.onlala.presentation.rewards.host

import android.content.Intent
import android.os.Bundle
import com.obvibex.io.onappdata.model.constant.ActionType
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityRewardsBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.main.MainActivity
import kotlinx.serialization.encodeToString

class RewardsActivity : BaseActivity() {

    /**
     * Inflated on first use, which is the setContentView call in safeOnCreate.
     */
    private val binding by lazy {
        ActivityRewardsBinding.inflate(layoutInflater)
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.topBar.tvTitle.setText(R.string.general_reward)
        binding.topBar.btnBack.setThrottleClickListener {
            finish()
        }
    }

    fun adjustTabBar(alpha: Float) {
        binding.vTopBarBehind.alpha = alpha
    }

    /**
     * Sends MainActivity its tab choice as JSON under EXTRA_ACTIVITY_DATA. FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing MainActivity in the task and removes the activities above it, this one
     * included.
     */
    fun backToHome() {
        Intent(this, MainActivity::class.java)
            .putExtra(
                "EXTRA_ACTIVITY_DATA",
                json.encodeToString(MainActivity.MainExtra(tabAction = ActionType.HOMEPAGE))
            )
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .let {
                startActivity(it)
            }
    }

    /**
     * Same as backToHome, but selects the FOR_YOU tab.
     */
    fun navigateToForYou() {
        Intent(this, MainActivity::class.java)
            .putExtra(
                "EXTRA_ACTIVITY_DATA",
                json.encodeToString(MainActivity.MainExtra(tabAction = ActionType.FOR_YOU))
            )
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .let { startActivity(it) }
    }
}
