/*
 * Passes checked-change events unchanged to a wrapped listener.
 */
package app.news.view;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeWrapper implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton.OnCheckedChangeListener listener;

    public CheckedChangeWrapper(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CompoundButton.OnCheckedChangeListener listener = this.listener;
        // A null wrapped listener throws here, before anything is forwarded.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.onCheckedChanged(compoundButton, z);
    }
}
