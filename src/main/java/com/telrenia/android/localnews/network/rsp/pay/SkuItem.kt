/*
 * Holds one purchasable offer as Gson maps it from JSON and formats its fields for display. The
 * price methods put the currency code in front of the amount and write "USD" into currency when it
 * is empty. showDesc places that price in the description. The discount methods parse the number
 * left once discountOff strips its markers.
 */
package com.telrenia.android.localnews.network.rsp.pay

import android.content.Context
import android.text.TextUtils
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName

data class SkuItem(
    @SerializedName("power_type")
    val powerType: Int,
    val name: String,
    val description: String,
    var currency: String,
    val discount: String,
    @SerializedName("before_price")
    var originalPrice: String,
    @SerializedName("after_price")
    var price: String = "",
    @SerializedName("product_type")
    val productType: Int,
    @SerializedName("product_id")
    val sku: String,
    @SerializedName("trial_day")
    val trialDay: Int,
    @SerializedName("month_type")
    val monthNum: Int
) {
    /**
     * buy is declared outside the primary constructor, so equals, hashCode and copy ignore it.
     */
    var buy: Boolean = false

    /**
     * The no-argument form sets productType and monthNum to 1 and leaves every other value zero or
     * empty.
     */
    constructor():this(0,"","","","","","",1,"",0,1)

    fun showDesc(): String {
        if (TextUtils.isEmpty(description)) return ""
        return if(description.contains("%s")){
            description.replace("%s",showPrice())
        }else description
    }

    fun getDiscountStandard(): Float {
        var discount = 1.0f
        try {
            // For example, "-20%" strips to "20", giving (100 - 20) / 100 = 0.8. Text that cannot
            // be parsed leaves 1.0, meaning no discount.
            discount = (100 - discountOff.toInt()) / 100.0f
        } catch (e: Exception) {
        }
        return discount
    }

    // Discount text with "-", "%" and "off" removed
    private val discountOff: String
        get() {
            var off = this.discount
            if (this.discount.contains("-")) {
                off = off.replace("-", "")
            }
            if (this.discount.contains("%")) {
                off = off.replace("%", "")
            }
            if (this.discount.contains("off")) {
                off = off.replace("off", "")
            }
            return off
        }

    fun showDiscount(context: Context): String {
        try {
            // Any parse failure falls through to an empty string, so no label is shown.
            return context.getString(R.string.money_discount, discountOff.toInt().toString())
        } catch (e: Exception) {
        }
        return ""
    }

    fun showOriginPrice(): String {
        if (TextUtils.isEmpty(originalPrice)) return ""
        if(TextUtils.isEmpty(currency)) currency = "USD"
        // The prefix is skipped when the amount already contains the code, so "USD 9.99" is not
        // doubled.
        return if (!originalPrice.contains(currency)) "$currency $originalPrice" else originalPrice
    }

    fun showPrice(): String {
        if (TextUtils.isEmpty(price)) return ""
        if(TextUtils.isEmpty(currency)) currency = "USD"
        return if (!price.contains(currency)) "$currency $price" else price
    }
}
