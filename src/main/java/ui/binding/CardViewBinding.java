/*
 * Pairs a ConstraintLayout root with one CardView; it has no inflate or bind method, so the caller
 * must find both views and pass them to the constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull CardView cardView;public CardViewBinding(@NonNull final ConstraintLayout root,@NonNull final CardView cardView){this
.root=root;this.cardView=cardView;}@Override@NonNull public View getRoot(){return root;}}
