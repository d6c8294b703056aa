/*
 * Shows the language settings screen: an application-language row, a default-subtitles row and an
 * auto-show-subtitles switch, all filled from LanguageSettingViewModel flows. collectFlows binds
 * each row whenever its flow emits. Tapping a row opens ChooseLanguageActivity with a JSON-encoded
 * title and LanguageSettingType. Switch taps only send the requested value to the ViewModel, and
 * the switch itself changes when autoSubSwitch emits back.
 */
package io.obvibex.onlala.presentation.language

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityLanguageSettingBinding
import io.obvibex.onlala.databinding.ItemProfileActionBinding
import io.obvibex.onlala.domain.models.language.LanguageSettingType
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageActivity
import io.obvibex.player.extension.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class LanguageSettingActivity : Hilt_LanguageSettingActivity() {

    /**
     * Lazy, so inflation waits until setContentView first reads it in safeOnCreate, when
     * layoutInflater is usable.
     */
    private val binding: ActivityLanguageSettingBinding by lazy {
        ActivityLanguageSettingBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: LanguageSettingViewModel by viewModels()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // init also runs on every onResume, including the return from ChooseLanguageActivity.
        viewModel.init()
        binding.topBar.setupView(getString(R.string.language)) {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.oasAutoShowSub.showStartIcon = false
        binding.oasAutoShowSub.showSubLabel = true

        binding.oasAutoShowSub.viewClickable.setThrottleClickListener {
            // The click reads the current state and requests its opposite, so checked true sends
            // false. The switch itself only updates when autoSubSwitch emits in collectFlows.
            val status = binding.oasAutoShowSub.isChecked
            viewModel.updateSwitchAutoSub(!status)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.init()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // Each emission rebinds the whole row (texts, padding and click action) from the latest
        // menu value.
        viewModel.appLanguageMenu.collectValue(scope) {
            bindActionMenu(
                view = this@LanguageSettingActivity.binding.layoutAppLanguage,
                title = resources.getString(R.string.application_language),
                subTitle = it.language,
                description = resources.getString(R.string.select_default_application_language),
            ) {
                this@LanguageSettingActivity.goToChooseLanguages(
                    R.string.application_language,
                    LanguageSettingType.APPLICATION
                )
            }
        }

        // No description is passed, so this row takes the margin_xx padding branch in
        // bindActionMenu.
        viewModel.subLanguageMenu.collectValue(scope) {
            bindActionMenu(
                view = this@LanguageSettingActivity.binding.layoutSubLanguage,
                title =  resources.getString(R.string.default_subtitles),
                subTitle = it.language
            ) {
                this@LanguageSettingActivity.goToChooseLanguages(
                    R.string.default_subtitles,
                    LanguageSettingType.SUBTITLE
                )
            }
        }

        viewModel.autoSubSwitch.collectValue(scope){
            this@LanguageSettingActivity.binding.oasAutoShowSub.isChecked = it
        }
    }

    private fun bindActionMenu(
        view: ItemProfileActionBinding,
        title: String = "",
        subTitle: String = "",
        description: String = "",
        action: () -> Unit
    ) {
        view.ivIcon.isVisible = false
        view.tvTitle.text = title
        view.tvSubTitle.text = subTitle
        view.tvDescription.text = description
        // An empty description hides that text view and switches the vertical padding from
        // margin_small_x to margin_xx, top and bottom alike.
        if (description.isNotEmpty()) {
            view.tvDescription.isVisible = true
            view.root.setPadding(
                0,
                resources.getDimension(R.dimen.margin_small_x).toInt(),
                0,
                resources.getDimension(R.dimen.margin_small_x).toInt()
            )
        } else {
            view.tvDescription.isVisible = false
            view.root.setPadding(
                0,
                resources.getDimension(R.dimen.margin_xx).toInt(),
                0,
                resources.getDimension(R.dimen.margin_xx).toInt()
            )
        }
        // The whole row root is the tap target, through the throttled listener.
        view.root.setThrottleClickListener {
            action.invoke()
        }
    }


    private fun goToChooseLanguages(title: Int, type: LanguageSettingType) {
        // The title is resolved to a string here, so the Extra carries text rather than a resource
        // id.
        val extra = ChooseLanguageActivity.Extra(
            this@LanguageSettingActivity.resources.getString(title),
            type
        )
        val intent = Intent(
            this@LanguageSettingActivity,
            ChooseLanguageActivity::class.java
        )
        // The Extra travels as a JSON string under this literal key, so the receiver must read the
        // same key and decode the same Extra type.
        intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
        startActivity(intent)
    }
}
