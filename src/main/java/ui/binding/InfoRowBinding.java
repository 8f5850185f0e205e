/*
 * Holds a LinearLayout row with an icon, an inner LinearLayout and two text views; the constructor
 * is the only way to fill these fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * root and infoContainer share LinearLayout, and primaryText and secondaryText share TextView, so
 * a swapped argument still compiles; only the constructor order decides which view each field
 * gets.
 */
public final class InfoRowBinding implements ViewBinding {public final @NonNull LinearLayout root;public final @NonNull AppCompatImageView iconView;public final @NonNull LinearLayout infoContainer;public final @NonNull TextView primaryText;public final @NonNull TextView secondaryText;public InfoRowBinding(@NonNull final LinearLayout root,@NonNull final AppCompatImageView iconView,@NonNull final LinearLayout infoContainer,@NonNull final TextView primaryText,@NonNull final TextView secondaryText){this
.root=root;this.iconView=iconView;this.infoContainer=infoContainer;this.primaryText=primaryText;this.secondaryText=secondaryText;}@Override@NonNull public View getRoot(){return root;}}
