package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.WeatherHeaderBinding

class BaseItemViewHolder(val binding: WeatherHeaderBinding,val onClickLister: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    var checked: Boolean = false

    companion object {
        /**
         * Must differ from other view types in the same adapter.
         */
        const val VIEW_TYPE: Int = 0
    }
}
