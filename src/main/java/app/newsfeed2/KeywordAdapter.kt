/*
 * Shows a list of keyword labels as clickable chips in a RecyclerView with a single view type.
 * Each label's click goes through LinkClickHandler, which is given the holder and the keyword
 * text, while onKeyClick is handed to LinkHolder. Callers fill mKeyList directly and must send the
 * change notifications themselves.
 */
package app.newsfeed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LinkClickHandler
import app.adapter.LinkHolder
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import ui.binding.LabelBinding

class KeywordAdapter(
    val onKeyClick: (View, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val mKeyList: ArrayList<String> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LinkHolder).apply {
            val keyTitle = mKeyList[position]
            binding.labelText.text = keyTitle
            // The handler is rebuilt on each bind so a recycled label reports its current keyword,
            // not the one it showed before.
            binding.labelText.setThrottledClickListener(LinkClickHandler(this, keyTitle))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return LinkHolder(
            LabelBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.label, parent, false)
            ), onKeyClick
        )
    }

    override fun getItemCount(): Int = mKeyList.size
}
