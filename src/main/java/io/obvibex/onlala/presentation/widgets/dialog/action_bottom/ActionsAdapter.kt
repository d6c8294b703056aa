/*
 * Shows ActionBottom entries as rows and turns each tap into a call on ActionBottomCallback.
 * Entries without the login flag get a throttled listener that calls commonAction. Login-gated
 * entries go through setAuthenticatedClickListener with a debounced listener that calls
 * interactionAction, and reloadAction runs once a login succeeds.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.core.base.views.DebounceOnClickListener
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener

internal class ActionsAdapter constructor(
    private val actionCallback: ActionBottomCallback
) : ListAdapter<ActionBottom, ActionViewHolder>(SimpleDiffUtilCallback<ActionBottom>()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener is set again on every bind so a recycled row reports the item it now shows.
        if (item.isRequireLogin) {
            holder.itemView.setAuthenticatedClickListener(
                sourceContext = if (item == ActionBottom.LIKE || item == ActionBottom.UNLIKE) LoginRequireSource.LIKE else LoginRequireSource.WATCH_LATER,
                onLoginSuccess = { actionCallback.reloadAction() },
                onClickListener = object : DebounceOnClickListener() {
                    override fun debouncedEvent() {
                        super.debouncedEvent()
                        actionCallback.interactionAction(item)
                    }
                }
            )
        } else {
            holder.itemView.setThrottleClickListener {
                actionCallback.commonAction(item)
            }
        }
    }
}
