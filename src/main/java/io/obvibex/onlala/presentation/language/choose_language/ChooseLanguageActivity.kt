/*
 * Shows a list of languages and saves the one the user picks. The setting type and title come from
 * a serialized extra in the launching intent. safeOnCreate asks the view model to build the list
 * for that type, labels the save button and wires the adapter, whose item clicks call
 * viewModel.changeLanguage. collectFlows sends each emitted list to the adapter and updates the
 * button state. Saving an APPLICATION language first asks for confirmation, then relaunches
 * MainActivity on a fresh task; other types just finish.
 */
package io.obvibex.onlala.presentation.language.choose_language

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityChooseLanguageBinding
import io.obvibex.onlala.domain.models.language.LanguageSettingType
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.language.LanguageAdapter
import io.obvibex.onlala.presentation.language.LanguageItem
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class ChooseLanguageActivity : Hilt_ChooseLanguageActivity() {

    private val binding by lazy {
        ActivityChooseLanguageBinding.inflate(layoutInflater)
    }
    private val viewModel: ChooseLanguageViewModel by viewModels()

    private val langAdapter by lazy {
        LanguageAdapter {
            viewModel.changeLanguage(it)
        }
    }

    /**
     * Payload expected in the launching intent: type picks the button label and save flow, and
     * title fills the top bar.
     */
    @Serializable
    data class Extra(
        val title: String,
        val type: LanguageSettingType
    ) : SerializeExtra()

    // Decoded from the extra data on every access; a malformed extra yields null.
    private val type: LanguageSettingType?
        get() = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.type

    private val extraTitle: String?
        get() = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.title

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // type may be null here when the extra is missing or cannot be decoded; the view model
        // still receives it.
        viewModel.initList(type)
        // Only APPLICATION gets the save label, since it leads to confirmation and restart; every
        // other type, including null, shows done.
        if (type == LanguageSettingType.APPLICATION) {
            binding.btnSave.text = getString(R.string.save)
        } else {
            binding.btnSave.text = getString(R.string.done)
        }
        binding.topBar.setupView(
            text = extraTitle,
            btnBackClickListener = View.OnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        )
        binding.rcvLanguage.apply {
            adapter = langAdapter
            layoutManager = LinearLayoutManager(this@ChooseLanguageActivity)
            // With no item animator, items change without animation when each new list is
            // submitted after a selection.
            itemAnimator = null
        }

        binding.btnSave.setThrottleClickListener { saveLanguage() }
    }

    private fun saveLanguage() {
        // Same branch as the button label, so the confirmation dialog appears only for
        // APPLICATION.
        if (type == LanguageSettingType.APPLICATION) {
            confirmSaveSetting()
        } else {
            viewModel.saveLanguage(type) {
                finish()
            }
        }
    }

    private fun confirmSaveSetting() {
        ConfirmBottomDialogFragment.showDialogV2(
            activity = this,
            title = getString(R.string.confirm_change_language_title),
            message = getString(R.string.confirm_change_language_message),
            negativeTitle = getString(R.string.cancel),
            positiveTitle = getString(R.string.btn_yes),
            positiveListener = {
                viewModel.saveLanguage(type) {
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so
                    // MainActivity starts alone with the new language.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
            }
        )
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        collectValue(viewModel.languages, scope) { list: List<LanguageItem> ->
            langAdapter.submitList(list)
            // Enabled only when the selection has a locale code that differs from
            // languagesCurrent; picking the language already in use leaves the button disabled.
            binding.btnSave.isEnabled =
                viewModel.currentSelected?.localeCode != null && viewModel.currentSelected?.localeCode != viewModel.languagesCurrent
        }
    }
}
