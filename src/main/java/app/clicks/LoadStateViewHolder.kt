/*
 * Shows a paging LoadState in a status_panel row. The holder inflates the layout, bindViews
 * collects its child views, and bind shows or hides the progress indicator, message and retry text
 * to match the state. Clicks on the retry text and on the item action row both reach one callback,
 * with a null item and the adapter position.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.R
import ui.binding.ItemActionBinding
import ui.binding.StatusPanelBinding

class LoadStateViewHolder(
    parent: ViewGroup,
    private val onClickLister: (View, Any?, position: Int) -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.status_panel, parent, false)
) {
    private val binding = bindViews(itemView)

    fun bind(viewModel: LoadState) {
        // Progress shows only while loading. Retry starts visible for every state, and only the
        // error branch below can hide it.
        binding.progressIndicator.isVisible = viewModel is LoadState.Loading
        binding.messageText.isVisible = false
        binding.retryText.isVisible = true

        // Only an error state carries a message to decide on
        if (viewModel is LoadState.Error) {
            // The messages "NextPage" and "empty" hide the message, retry and progress views. Any
            // other message, including null, is shown as text next to the retry text.
            when (viewModel.error.message) {
                "NextPage" -> {
                    binding.messageText.isVisible = false
                    binding.retryText.isVisible = false
                    binding.progressIndicator.isVisible = false
                }

                "empty" -> {
                    binding.messageText.isVisible = false
                    binding.retryText.isVisible = false
                    binding.progressIndicator.isVisible = false
                }

                else -> {
                    binding.messageText.isVisible = true
                    binding.messageText.text = viewModel.error.message
                    binding.retryText.isVisible = true
                    binding.progressIndicator.isVisible = false
                }
            }
        }

        // The listeners are replaced on each bind. adapterPosition is read at click time, so it is
        // -1 if the holder no longer has a position.
        binding.retryText.setOnClickListener {
            onClickLister.invoke(it, null, adapterPosition)
        }
        binding.itemAction.root.setOnClickListener {
            onClickLister.invoke(it, null, adapterPosition)
        }

    }

}

/**
 * Looks up item_action, message_text, progress_indicator and retry_text in that order. The root
 * must be a LinearLayout, or the cast throws.
 */
private fun bindViews(itemView: View): StatusPanelBinding {
    // id always holds the view being looked up, so a failed lookup reports that exact view's
    // resource name.
    var id = R.id.item_action
    val itemActionView: View? = ViewBindings.findChildViewById(itemView, id)
    if (itemActionView != null) {
        val itemAction: ItemActionBinding = ItemActionBinding.bind(itemActionView)
        id = R.id.message_text
        val errorMsg: TextView? = ViewBindings.findChildViewById(itemView, id)
        if (errorMsg != null) {
            id = R.id.progress_indicator
            val progressBar: CircularProgressIndicator? =
                ViewBindings.findChildViewById(itemView, id)
            if (progressBar != null) {
                id = R.id.retry_text
                val retryButton: TextView? = ViewBindings.findChildViewById(itemView, id)
                if (retryButton != null) {
                    return StatusPanelBinding(
                        itemView as LinearLayout,
                        itemAction,
                        errorMsg,
                        progressBar,
                        retryButton
                    )
                }
            }
        }
    }
    val resourceName = itemView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
