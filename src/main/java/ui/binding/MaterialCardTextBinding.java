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
public final class MaterialCardTextBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull MaterialCardView cardView;public final @NonNull AppCompatTextView titleView;public final @NonNull AppCompatTextView subtitleView;public final @NonNull AppCompatTextView timeView;public final @NonNull AppCompatTextView sourceView;public final @NonNull AppCompatTextView countView;public final @NonNull AppCompatTextView authorView;public MaterialCardTextBinding(@NonNull final ConstraintLayout root,@NonNull final MaterialCardView cardView,@NonNull final AppCompatTextView titleView,@NonNull final AppCompatTextView subtitleView,@NonNull final AppCompatTextView timeView,@NonNull final AppCompatTextView sourceView,@NonNull final AppCompatTextView countView,@NonNull final AppCompatTextView authorView){this
.root=root;this.cardView=cardView;this.titleView=titleView;this.subtitleView=subtitleView;this.timeView=timeView;this.sourceView=sourceView;this.countView=countView;this.authorView=authorView;}@Override@NonNull public View getRoot(){return root;}}
