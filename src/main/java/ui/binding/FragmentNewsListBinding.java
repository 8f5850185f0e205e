/*
 * Holds final references to the views of a list screen built on a ConstraintLayout root, including
 * a RecyclerView, a SwipeRefreshLayout, a ProgressBar and several text and image views. The
 * constructor only stores its arguments, so the views must already come from one inflated tree.
 * Callers then read the fields directly and use getRoot to attach the screen.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewsListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final LinearLayoutCompat barWiki;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final AppCompatImageView share;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView titleTip;

    @NonNull
    public final LinearLayoutCompat ttlWs;

    @NonNull
    public final TextView wsWikiName;

    @NonNull
    public final TextView wsWikiTip;

    /**
     * Argument order differs from field order: share comes before newsList and loading, and ttlWs
     * comes last. back and share are both AppCompatImageView, barWiki and ttlWs are both
     * LinearLayoutCompat, and titleTip, wsWikiName and wsWikiTip are all TextView, so a swap
     * within any of these groups compiles and binds the wrong view.
     */
    public FragmentNewsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull LinearLayoutCompat barWiki,
            @NonNull AppCompatImageView share, @NonNull RecyclerView newsList,
            @NonNull ProgressBar loading, @NonNull SwipeRefreshLayout swipe,
            @NonNull TextView titleTip, @NonNull TextView wsWikiName, @NonNull TextView wsWikiTip,
            @NonNull LinearLayoutCompat ttlWs) {
        this.rootView = rootView;
        this.back = back;
        this.barWiki = barWiki;
        this.share = share;
        this.newsList = newsList;
        this.loading = loading;
        this.swipe = swipe;
        this.titleTip = titleTip;
        this.wsWikiName = wsWikiName;
        this.wsWikiTip = wsWikiTip;
        this.ttlWs = ttlWs;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
