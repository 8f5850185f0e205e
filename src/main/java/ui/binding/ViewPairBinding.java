/*
 * Inflates the view_pair_divider layout and stores its root as both root and contentView, with no
 * child lookups and no cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.R;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * The parent only supplies layout params and is never attached to; requireNonNull throws with
 * "rootView" if inflation yields null.
 */
public final class ViewPairBinding implements ViewBinding {public final @NonNull View root;public final @NonNull View contentView;public ViewPairBinding(@NonNull final View root,@NonNull final View contentView){this
.root=root;this.contentView=contentView;}public static @NonNull ViewPairBinding inflate(@NonNull final LayoutInflater inflater,@Nullable final ViewGroup parent){final View rootView=inflater.inflate(R.layout.view_pair_divider,parent,false);Objects.requireNonNull(rootView,"rootView");return new ViewPairBinding(rootView,rootView);}@Override@NonNull public View getRoot(){return root;}}
