/*
 * Reacts to the end of a cache clean on a MeFragment. When a non-null Boolean arrives, it turns
 * the fragment's clean-cache LoadingDialog into its success state, resets the clear-cache menu
 * item's right-hand text to a formatted size of zero, and launches a coroutine that refreshes the
 * user. Each reach into the dialog or the screen binding is null-checked, so a missing dialog or a
 * destroyed view skips only that step.
 */
package ui.home;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.MenuItemView;

import ui.binding.LoadingBinding;
import ui.binding.MenuScreenBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialog.LoadingDialog;
import app.util2.CoroutineUtils;

public final class CacheSizeObserver implements Observer {
    /**
     * The fragment whose dialog, binding and lifecycle scope are used on every change; set once by
     * the constructor.
     */
    public final MeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        MeFragment meFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int meFlags = MeFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // Only null is ignored. False takes the same path as true, since the Boolean's value
        // itself is never tested.
        if (bool != null) {
            bool.booleanValue();
            // The dialog switches from progress to success. The progress view is hidden, the
            // success label and animation view are shown, then the animation plays.
            LoadingDialog loadingDialog = meFragment.cleanCacheDialog;
            if (loadingDialog != null) {
                // getBinding() is fetched again before each view and each view is null-checked, so
                // a dialog whose binding is not ready leaves its views unchanged without throwing.
                LoadingBinding progressBinding = loadingDialog.getBinding();
                View progressView = progressBinding != null ? progressBinding.progress : null;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                LoadingBinding labelBinding = loadingDialog.getBinding();
                TextView textView = labelBinding != null ? labelBinding.label : null;
                if (textView != null) {
                    textView.setText(loadingDialog.getString(R.string.label_clear_cache_success));
                }
                LoadingBinding animationBinding = loadingDialog.getBinding();
                View animationView = animationBinding != null ? animationBinding.animation : null;
                if (animationView != null) {
                    animationView.setVisibility(View.VISIBLE);
                }
                LoadingBinding loadingBinding = loadingDialog.getBinding();
                if (loadingBinding != null) {
                    LottieAnimationView lottieAnimationView = loadingBinding.animation;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                }
            }
            MenuScreenBinding menuScreenBinding = meFragment.binding;
            if (menuScreenBinding != null) {
                MenuItemView clearCacheItem = menuScreenBinding.clearCacheItem;
                if (clearCacheItem != null) {
                    // Formatter.formatFileSize with 0L gives the locale's wording for a zero size,
                    // shown as the cache size once cleaning is done.
                    clearCacheItem.setRightText(Formatter.formatFileSize(NewsApplication.appHelper.getContext(), 0L));
                }
            }
            // Runs after the UI updates above. MeFragmentRefreshUserCoroutine is started in the
            // scope that CoroutineUtils.getLifecycleScope returns for this fragment, with an empty
            // extra context and the default start mode.
            BuildersKt.launch(CoroutineUtils.getLifecycleScope(meFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeFragmentRefreshUserCoroutine(meFragment, null));
        }
    }

    public CacheSizeObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
