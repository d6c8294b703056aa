/*
 * Lists the policy documents in a RecyclerView that is fed by the view model's policies flow.
 * safeOnCreate asks the view model for the types and wires the adapter. collectFlows then passes
 * each emitted list to submitList. Tapping an item that has a non-blank URL opens WebViewActivity
 * with its URL and title as a JSON extra.
 */
package io.obvibex.onlala.presentation.profile.section.policy

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.json
import io.obvibex.core.presentation.base.BaseActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityGeneralPolicyBinding
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.webview.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class PolicyActivity : Hilt_PolicyActivity() {
    private val binding by lazy { ActivityGeneralPolicyBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<PolicyViewModel>()

    private val policyAdapter by lazy {
        PolicyAdapter { policyType: PolicyItem ->
            policyType.policyUrl?.takeIf { it.isNotBlank() }?.let {
                val policyContent = WebViewActivity.Extra(it, getString(policyType.titleRes))
                Intent(this, WebViewActivity::class.java)
                    .apply {
                        // Whoever reads this extra must decode the same Extra type from this same
                        // key string.
                        putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(policyContent))
                    }.run {
                        startActivity(this)
                    }
            }
        }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        viewModel.getTypesPolicy()
        binding.layoutTopBar.setupView(getString(R.string.term_and_condition)) {
            finish()
        }
        binding.rcvPolicy.layoutManager = LinearLayoutManager(this)
        binding.rcvPolicy.adapter = policyAdapter
        // Removing the animator stops the flicker of change animations when a new list is diffed
        // in.
        binding.rcvPolicy.itemAnimator = null
    }

    override suspend fun collectFlows(lifecycleScope: CoroutineScope) {
        collectData(viewModel.policies, lifecycleScope) {
            policyAdapter.submitList(it)
        }
    }
}
