/*
 * Runs a search screen where the user types a keyword, sees keyword items from the view model in a
 * list, and opens a results fragment for a chosen keyword. The trimmed text of the search field
 * feeds the view model's input flow. The view model's keyword items and hint flow back into the
 * adapter and the field's hint. Each search records history, fills the field, drops focus and puts
 * a results fragment on the back stack. Focusing the field or pressing back pops that fragment,
 * and time between resume and pause is reported for tracking.
 */
package io.obvibex.onlala.presentation.search

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.inTransaction
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityCombineSearchBinding
import io.obvibex.onlala.extensions.ellipsizeHint
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.showSoftKeyboard
import io.obvibex.onlala.extensions.textChanges
import io.obvibex.onlala.presentation.search.reels.ReelsSearchResultFragment
import io.obvibex.onlala.utils.TrackingUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class CombineSearchActivity : Hilt_CombineSearchActivity() {

    companion object {
        private const val RESULT_TAG = "result_fragment"
    }

    /**
     * Encoded to JSON and passed to the results fragment as its "FRAGMENT_EXTRA_DATA" argument.
     */
    @Serializable
    data class ResultExtra(val keyword: String) : SerializeExtra()

    @Inject
    lateinit var factory: CombineSearchViewModel.Factory
    internal val binding by lazy { ActivityCombineSearchBinding.inflate(layoutInflater) }
    /**
     * The view model's input flow is built from the search field's text changes, trimmed, so "cat
     * " and "cat" give the same value. The lazy binding is therefore inflated no later than the
     * first view model access.
     */
    internal val viewModel by viewModels<CombineSearchViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return factory.create(
                    inputFlow = binding.edtSearch.textChanges().map { it.trim() },
                ) as T
            }
        }
    }

    private val adapter by lazy {
        // The list actions forward to the view model, and a selected keyword goes through the same
        // path as a search from the keyboard.
        KeywordAdapter(object : OnKeywordActions {

            override fun removeHistory(keyword: String) {
                viewModel.removeHistory(keyword)
            }

            override fun clearHistory() {
                viewModel.clearHistory()
            }

            override fun expandHistory() {
                viewModel.toggleExpandCollapseHistory()
            }

            override fun keywordSelected(keyword: String) {
                performSearch(keyword)
            }
        })
    }

    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The count is read before popping. When it was 1, the only results entry is gone
                // after the pop, so the field gets focus and the keyboard back. With no entries at
                // all, back closes the screen.
                supportFragmentManager.backStackEntryCount.also { count ->
                    if (count > 0) {
                        supportFragmentManager.popBackStack()
                        if (count == 1) {
                            requestInputFocus()
                        }
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    // Start of the current page visit, used for stranding tracking.
    private var timeStartPage: Long = System.currentTimeMillis()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The clear button shows only while the field holds at least one character, spaces
            // included.
            override fun afterTextChanged(s: Editable?) {
                (s?.toString() ?: "").run {
                    binding.btnRightAction
                        .visibility =
                        if (isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
        binding.btnRightAction.setThrottleClickListener {
            binding.edtSearch.setText("")
            requestInputFocus()
        }
        binding.tvCancel.setThrottleClickListener { finish() }
        // Searches the typed text unless it is blank, otherwise the current hint value, trimmed.
        // For example, a field of "  " with hint "cats" searches "cats". If both are blank nothing
        // runs, but the search action is still consumed by returning true.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (binding.edtSearch.text?.toString()?.takeUnless { it.isBlank() }
                    ?: viewModel.searchHint.value).trim().let {
                    if (it.isNotBlank()) performSearch(it)
                }
                true
            } else false
        }
        // Touching the field again removes the results, so the keyword list is visible while
        // editing.
        binding.edtSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) popSearchResult()
        }
        // Drops blank input into a blank field, so typing or pasting spaces into an empty field
        // inserts nothing. A space after "a" is kept, because the existing text is not blank.
        binding.edtSearch.filters =
            arrayOf(
                InputFilter { source, _, _, dest, _, _ ->
                    if (source.isNullOrBlank() && dest.isNullOrBlank()) "" else null
                },
            )
        binding.rcvKeyword.layoutManager = LinearLayoutManager(this)
        binding.rcvKeyword.adapter = adapter
        (binding.rcvKeyword.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rcvKeyword.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any scroll state change while the field has focus hides the keyboard and clears
                // focus.
                if (binding.edtSearch.hasFocus()) clearInputFocus()
            }
        })
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        requestInputFocus()
        TrackingUtils.trackViewWithSource(
            name = "search_screen",
            source = extraDataStr()?.let {
                try {
                    json.decodeFromString<Source>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.toString(),
        )
    }

    override fun onResume() {
        super.onResume()
        // The visit start resets on every resume, so each report covers one resume-to-pause span.
        timeStartPage = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Reports the span from the last resume to this pause.
        TrackingUtils.trackSearchStrandingAt(timeStartPage, System.currentTimeMillis())
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.keywordItems.collectValue(scope) { items ->
            adapter.submitList(items)
        }
        viewModel.searchHint.collectValue(scope) {
            // A blank hint falls back to the search string. Ellipsizing is posted so that it runs
            // in a later message, after the field has handled the new hint.
            binding.edtSearch.setHint(it.ifBlank { null } ?: getString(R.string.search))
            binding.edtSearch.post {
                binding.edtSearch.ellipsizeHint()
            }
        }
    }

    /**
     * Clearing focus here means the focus listener does not immediately pop the new results.
     * setText also updates the clear button and the view model's input flow. The results fragment
     * replaces the container's content, and its back stack entry is tagged so popSearchResult can
     * find it.
     */
    internal fun performSearch(keyword: String) {
        TrackingUtils.trackSearchSelectSuggestionKeyword(keyword)
        viewModel.addHistory(keyword)
        binding.edtSearch.setText(keyword)
        clearInputFocus()
        supportFragmentManager.inTransaction {
            replace(
                R.id.containerSearchResult,
                ReelsSearchResultFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_EXTRA_DATA" to Json.encodeToString(
                            ResultExtra(keyword),
                        ),
                    )
                },
            )
            addToBackStack(RESULT_TAG)
        }
    }

    private fun clearInputFocus() {
        hideSoftKeyboard(binding.edtSearch.windowToken)
        // Making a focused view unfocusable makes it lose focus. Restoring both flags afterwards
        // lets a later touch focus it again.
        binding.edtSearch.isFocusable = false
        binding.edtSearch.isFocusableInTouchMode = false
        binding.edtSearch.isFocusable = true
        binding.edtSearch.isFocusableInTouchMode = true
    }

    internal fun requestInputFocus() {
        binding.edtSearch.requestFocus()
        binding.edtSearch.showSoftKeyboard()
        // Puts the cursor after the last character when the field is not empty.
        binding.edtSearch.text?.length?.takeIf { it > 0 }?.let { binding.edtSearch.setSelection(it) }
    }

    private fun popSearchResult(): Boolean {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the tagged results entry and
        // anything above it are popped at once. The result is false when no such entry exists.
        return supportFragmentManager.popBackStackImmediate(RESULT_TAG, 1)
    }
}
