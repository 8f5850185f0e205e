/*
 * A click handler that dispatches on kind over four targets. Kind 0 dismisses a
 * ContentDialogFragment. Kind 1 runs a ChoiceDialog's secondary listener and then dismisses it.
 * Kind 2 hides a search screen's loading view and sets its default input as the search query. Any
 * other value starts location handling from the guide activity: it locates at once when coarse
 * location is already granted, and otherwise asks for the permission through the activity's
 * launcher.
 */
package app.feedback.ui;

import app.search.SearchMediasFragment;
import app.search.SearchViewModel;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;

import java.util.Objects;

import app.news.util.Analytics;

import app.location2.CityLocator;

import app.dialog.ChoiceDialog;

import androidx.core.content.ContextCompat;

public final class GuidePermissionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ContentDialogFragment fragment = (ContentDialogFragment) target;
                    int n = ContentDialogFragment.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.dismiss();
                    return;
                }
            case 1:
                {
                    ChoiceDialog d = (ChoiceDialog) target;
                    int n = ChoiceDialog.initialValue;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // Works like the primary-button branch of GuideActionClickListener, but uses
                    // the secondary listener; a null listener only dismisses.
                    View.OnClickListener onclick = d.getSecondaryClickListener();
                    if (onclick != null) {
                        onclick.onClick(view);
                    }
                    d.dismiss();
                    return;
                }
            case 2:
                {
                    SearchMediasFragment mediasFragment = (SearchMediasFragment) target;
                    int n = SearchMediasFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(mediasFragment, "this$0");
                    View view2 = mediasFragment.loadingView;
                    // A null loadingView is skipped, and the query is still set.
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    SearchViewModel viewModel = mediasFragment.getViewModel();
                    String key = mediasFragment.defaultInput;
                    // A null view model fails here with NullPointerException before the query
                    // changes.
                    Objects.requireNonNull(viewModel);
                    // defaultInput must be non-null, or Kotlin's check throws before the query is
                    // set.
                    Intrinsics.checkNotNullParameter(key, "searchKey");
                    viewModel.getSearchQuery().setValue(key);
                    return;
                }
            default:
                {
                    NewGuideLocationActivity activity = (NewGuideLocationActivity) target;
                    int n = NewGuideLocationActivity.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Analytics analytics = Analytics.INSTANCE;
                    // Logged on every press of this branch, whichever path follows.
                    analytics.logEvent("Location_No_Click", "From", activity.source);
                    Context context = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // held; any other value leads to the request path.
                    boolean grant = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                    if (grant) {
                        // With the permission already held, no prompt is shown and locating starts
                        // at once.
                        CityLocator.startLocating(activity);
                    } else {
                        // The dialog event is logged before the launch, so it is recorded even
                        // when the launcher is null and no prompt appears.
                        analytics.logEvent("LocationpermissionsDialoge_Show", "From", activity.source);
                        androidx.activity.result.ActivityResultLauncher<String> launcher = activity.permissionLauncher;
                        if (launcher != null) {
                            launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
                        }
                    }
                    return;
                }
        }
    }

    public GuidePermissionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
