package app.unity

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Placeholder and icon drawables built once and shared by the news list holders;
 * NewsBaseActivity drops the icons when the ui mode (day/night) changes.
 */
object DrawableCache {
    var defaultIcon: Drawable? = null
    var defaultIconDark: Drawable? = null
    var threeCoversPlaceholder: LayerDrawable? = null
    var twoCoversPlaceholder: LayerDrawable? = null
}
