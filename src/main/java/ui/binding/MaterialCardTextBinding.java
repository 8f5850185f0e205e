package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a MaterialCardView and six text views. All six are AppCompatTextView, so only the
 * constructor order ties each field to its view: title, subtitle, time, source, count, author. A
 * swap still compiles.
 */
public final class MaterialCardTextBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull MaterialCardView actionClose;public final @NonNull AppCompatTextView tvContent;public final @NonNull AppCompatTextView tvHide;public final @NonNull AppCompatTextView tvIntegrity;public final @NonNull AppCompatTextView tvSafety;public final @NonNull AppCompatTextView countView;public final @NonNull AppCompatTextView tvViolence;public MaterialCardTextBinding(@NonNull final ConstraintLayout root,@NonNull final MaterialCardView actionClose,@NonNull final AppCompatTextView tvContent,@NonNull final AppCompatTextView tvHide,@NonNull final AppCompatTextView tvIntegrity,@NonNull final AppCompatTextView tvSafety,@NonNull final AppCompatTextView countView,@NonNull final AppCompatTextView tvViolence){this
.root=root;this.actionClose=actionClose;this.tvContent=tvContent;this.tvHide=tvHide;this.tvIntegrity=tvIntegrity;this.tvSafety=tvSafety;this.countView=countView;this.tvViolence=tvViolence;}@Override@NonNull public View getRoot(){return root;}}
