/*
 * Routes clicks by kind: 0 treats the target as a FollowFragment, hides its loading view and
 * triggers a refresh; any other kind passes the target and the clicked view to
 * WatermarkImageButton.a.
 */
package follow;

import android.view.View;

import com.smaato.sdk.core.ui.WatermarkImageButton;

// Shared click listener; kind selects which target's action runs.
public final class ClickHandler implements View.OnClickListener {
	public final int kind;
	public final Object target;

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0:
			FollowFragment this_ = (FollowFragment) target;
			View view2 = this_.loadingView;
			if (view2 != null) {
				view2.setVisibility(View.GONE);
			}
			this_.triggerRefresh();
			break;
		default:
			WatermarkImageButton.a((WatermarkImageButton) target, view);
			break;
		}
	}

	/**
	 * The target's type must match kind, since onClick casts it without checking.
	 */
	public ClickHandler(Object impl, int kind) {
		this.kind = kind;
		target = impl;
	}
}
