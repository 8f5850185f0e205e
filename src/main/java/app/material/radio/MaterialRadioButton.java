/*
 * Radio button that can tint its button with colors taken from the current theme. The constructor
 * wraps the context in a theme overlay, reads an optional explicit tint and a use-theme-colors
 * switch from styled attributes, and applies any explicit tint at once. When the view is attached,
 * the theme tint is applied only if the switch is on and no tint is set yet. The theme tint list
 * is built on first use and then cached.
 */
package app.material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.r_2;

import com.appsflyer.R;
import com.google.android.material.R$styleable;

import com.google.android.material.color.MaterialColors;
import compat.ButtonTintCompat;
import overlay.ThemeOverlayWrapper;
import resources.ColorResources;
import themes.StyledAttributes;

public final class MaterialRadioButton extends r_2 {
  /**
   * Each row pairs by index with the colors built in getMaterialThemeColorsTintList, and a
   * ColorStateList uses the first row that matches, so the enabled rows are checked before the
   * disabled ones.
   */
  public static final int[][] CHECKED_STATES = {
      {android.R.attr.state_enabled, android.R.attr.state_checked},
      {android.R.attr.state_enabled, -android.R.attr.state_checked},
      {-android.R.attr.state_enabled, android.R.attr.state_checked},
      {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  /**
   * Built once on first use and never cleared, so a theme change after that point does not refresh
   * the colors.
   */
  @Nullable public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(ThemeOverlayWrapper.wrap(context, attrs, R.attr.radioButtonStyle, com.telrenia.android.localnews.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
    Context context2 = getContext();

    TypedArray attributes =
        StyledAttributes.obtain(
            context2,
            attrs,
            R$styleable.z,
            R.attr.radioButtonStyle,
            com.telrenia.android.localnews.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // Index 0 holds an explicit button tint; when it is present it is set here, and that later
    // stops onAttachedToWindow from replacing it.
    if (attributes.hasValue(0)) {
      ButtonTintCompat.setButtonTintList(this, ColorResources.getColorStateList(context2, attributes, 0));
    }
    // Index 1 is read as a boolean with false as the default; the array is recycled right after,
    // so it must not be read past this point.
    useMaterialThemeColors = attributes.getBoolean(1, false);
    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      int[][] states = CHECKED_STATES;
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, com.telrenia.android.localnews.R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, com.telrenia.android.localnews.R.attr.colorSurface);

      // Each color is a theme color layered over colorSurface at the given opacity. Enabled and
      // checked uses colorControlActivated at 1.0, enabled and unchecked uses colorOnSurface at
      // 0.54, and both disabled states use colorOnSurface at 0.38.
      int[] colors =
          new int[] {
              MaterialColors.layer(colorSurface, colorControlActivated, 1.0f),
              MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
              MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
              MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)
          };
      materialThemeTintList = new ColorStateList(states, colors);
    }
    return materialThemeTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Runs on every attach, but any tint already set, whether explicit or from an earlier attach,
    // blocks it, so the theme tint is applied again only after the tint has been cleared.
    if (useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Turning the switch off removes any button tint, including an explicit one read in the
      // constructor.
      ButtonTintCompat.setButtonTintList(this, null);
    }
  }
}
