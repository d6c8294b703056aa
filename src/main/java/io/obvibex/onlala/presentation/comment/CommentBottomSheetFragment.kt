/*
 * Shows comments for one content item in a bottom sheet dialog that hosts a CommentFragment. The
 * arguments carry a JSON-encoded Extra holding the item's JSON, a starting comment count and a
 * focus flag. onViewCreated decodes the Extra and hands the item and the count to the child
 * fragment. When the dialog is shown, its height is capped by a ratio of the container height. On
 * dismiss, the child's current count and the content id go to onDismissListener.
 */
package io.obvibex.onlala.presentation.comment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvibex.io.onappdata.model.Item
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.json
import io.obvibex.onlala.BOTTOM_SHEET_PEEK_HEIGHT_RATIO
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentCommentDialogBinding
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class CommentBottomSheetFragment : Hilt_CommentBottomSheetFragment() {
    private lateinit var binding: FragmentCommentDialogBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var content: Item? = null
    /**
     * Starting count from the arguments; it stays 0 when they are missing or fail to decode.
     */
    private var initCommentCount = 0

    /**
     * Receives the content id and the child's latest comment count, and is called only when
     * content has an id.
     */
    var onDismissListener: ((String, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getString("FRAGMENT_EXTRA_DATA")
        val extra = data?.let {
            // A malformed argument string is logged and treated as absent, which leaves content
            // null and the count at 0.
            try {
                json.decodeFromString<Extra>(data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        content = extra?.contentJson?.let {
            Item.fromJson(it)
        }
        initCommentCount = extra?.commentCount ?: 0
        initView(initCommentCount, extra?.isFocusInput)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing runs in the show callback because measuredHeight is set only after measuring. For
        // example, a 1000px container with a ratio of 0.9 would give 900px for the peek height,
        // the max height and viewMinHeight.
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheet =
                (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.container)
            bottomSheet?.let {
                val sheetHeight = bottomSheet.measuredHeight * BOTTOM_SHEET_PEEK_HEIGHT_RATIO
                bottomSheetDialog.behavior.setPeekHeight(sheetHeight.toInt())
                bottomSheetDialog.behavior.maxHeight = sheetHeight.toInt();
                binding.viewMinHeight.apply {
                    // A view without layoutParams throws here instead of being skipped.
                    val params = layoutParams ?: throw NullPointerException(
                        "null cannot be cast to " +
                                "non-null type android.view.ViewGroup.LayoutParams"
                    )
                    params.height = sheetHeight.toInt()
                    layoutParams = params
                }
            }
        }
        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reported count is whatever the child fragment holds now, so changes made while the
        // sheet was open are included rather than initCommentCount.
        val commentCount = binding.fComment.getFragment<CommentFragment>().commentCount
        content?.id?.let {
            onDismissListener?.invoke(it, commentCount)
        }
        super.onDismiss(dialog)
    }

    private fun initView(initCommentCount: Int, focusInput: Boolean?) {
        // getFragment needs the child fragment already in fComment, which is why initView is
        // called from onViewCreated.
        val commentFragment = binding.fComment.getFragment<CommentFragment>()
        commentFragment.onCloseClick = { dismiss() }
        content?.let {
            commentFragment.loadInitialData(it)
        }
        commentFragment.initialCommentCount(initCommentCount)
        //tell the comment fragment whether its input should take focus
        commentFragment.arguments = CommentFragment.Extra(
            isFocusInput = focusInput ?: false
        ).args()
    }

    /**
     * args() stores the JSON form under FRAGMENT_EXTRA_DATA. The same key is read in
     * onViewCreated, where it is decoded with the shared json instance.
     */
    @Serializable
    data class Extra(
        val contentJson: String,
        val commentCount: Int,
        val isFocusInput: Boolean = false,
    ) {
        fun args(): Bundle {
            return bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(this))
        }
    }

    companion object {
        val TAG = "CommentBottomSheetFragment"
    }
}
