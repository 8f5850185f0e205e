/*
 * A RecyclerView holder for an image-and-text media row, keeping its binding and click callback.
 * Each holder creates its own image request manager from the application context at construction.
 */
package ui.click

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import ui.binding.ItemLinearImageTextsBinding

class MediaHolder(
    val context: Context,
    val binding: ItemLinearImageTextsBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager = ImageLoader.with(NewsApplication.appHelper.context)
}
