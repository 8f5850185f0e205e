package app.newsfeed2

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.news.util.setThrottledClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import ui.binding.ItemSkuBinding
import ui.binding.ItemSkuPurchaseBinding

/**
 * Rows are typed from the whole list, so changing any SKU's buy flag can change the type of every
 * row, not just that SKU's row.
 */
class SkuAdapter(var skus: List<SkuItem>, val onItemClick: ((View, Any) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Once any SKU has been bought, every row uses the purchase layout.
    override fun getItemViewType(position: Int): Int {
        // This scans the full list on every call, so one call costs O(n) and a full bind costs
        // O(n²).
        val buySkus = skus.filter { it.buy }
        return if (buySkus.isEmpty()) {
            2
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 means no SKU has been bought, and uses the plain layout without a purchase label.
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sku, parent, false)
            // missingId always holds the ID last looked up, so the exception names the first child
            // that was not found.
            var missingId = R.id.desc
            val desc = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (desc != null) {
                missingId = R.id.discount
                val discount = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (discount != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (name != null) {
                        missingId = R.id.origin_price
                        val originPrice = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (originPrice != null) {
                            missingId = R.id.price
                            val price = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (price != null) {
                                missingId = R.id.sku_layout
                                // This layout is only checked for being present; the binding does
                                // not keep it.
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                    // The root is cast, so a root that is not a MaterialCardView
                                    // fails with ClassCastException instead of the
                                    // NullPointerException below.
                                    return SkuViewHolder(
                                        ItemSkuBinding(
                                            view as MaterialCardView,
                                            desc,
                                            discount,
                                            name,
                                            originPrice,
                                            price
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Any type other than 2 gets the purchase layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sku_purchase, parent, false)
        var missingId = R.id.barrier_title
        // Unlike the plain layout, this one must also contain the barrier, which is checked and
        // then dropped.
        if (ViewBindings.findChildViewById<Barrier>(view, missingId) != null) {
            missingId = R.id.desc
            val desc = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (desc != null) {
                missingId = R.id.discount
                val discount = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (discount != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (name != null) {
                        missingId = R.id.origin_price
                        val originPrice = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (originPrice != null) {
                            missingId = R.id.price
                            val price = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (price != null) {
                                missingId = R.id.purchase
                                // The purchase label is the one view this layout adds to the
                                // binding.
                                val purchase = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (purchase != null) {
                                    missingId = R.id.sku_layout
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                        return SkuPurchaseViewHolder(
                                            ItemSkuPurchaseBinding(
                                                view as MaterialCardView,
                                                desc,
                                                discount,
                                                name,
                                                originPrice,
                                                price,
                                                purchase
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The two holder types never overlap, so at most one branch runs.
        if (holder is SkuViewHolder) {
            val sku = skus[position]
            holder.binding.name.text = sku.name
            holder.binding.desc.text = sku.showDesc()
            holder.binding.price.text = sku.showPrice()
            val discount = sku.showDiscount(holder.binding.root.context)
            // isEmpty is also true for null, and then both the discount and the struck-through
            // original price are hidden.
            if (TextUtils.isEmpty(discount)) {
                holder.binding.discount.isVisible = false
                holder.binding.originPrice.isVisible = false
            } else {
                holder.binding.discount.isVisible = true
                holder.binding.discount.text = discount
                holder.binding.originPrice.isVisible = true
                // Setting flags replaces the paint's whole flag set with strike-through.
                holder.binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.binding.originPrice.text = sku.showOriginPrice()
            }
            // The listener captures this position's sku at bind time; a throttled listener drops
            // rapid repeat taps.
            holder.binding.root.setThrottledClickListener {
                onItemClick?.invoke(it, sku)
            }
        }
        if (holder is SkuPurchaseViewHolder) {
            val sku = skus[position]
            holder.binding.name.text = sku.name
            holder.binding.desc.text = sku.showDesc()
            holder.binding.price.text = sku.showPrice()
            // Only bought SKUs show the purchase label, even though every row uses this layout.
            holder.binding.purchase.isVisible = sku.buy
            val discount = sku.showDiscount(holder.binding.root.context)
            if (TextUtils.isEmpty(discount)) {
                holder.binding.discount.isVisible = false
                holder.binding.originPrice.isVisible = false
            } else {
                holder.binding.discount.isVisible = true
                holder.binding.discount.text = discount
                holder.binding.originPrice.isVisible = true
                holder.binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.binding.originPrice.text = sku.showOriginPrice()
            }
        }
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    inner class SkuViewHolder(val binding: ItemSkuBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SkuPurchaseViewHolder(val binding: ItemSkuPurchaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
