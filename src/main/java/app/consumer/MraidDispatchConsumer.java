/*
 * Turns a stored target and an action code into a Consumer whose accept performs one fixed action
 * on each value it receives. The code is set in the constructor, and accept switches on it each
 * call. Most branches cast and forward to a static helper or a VAST builder setter. One branch
 * follows the stored callback to its enclosing presenter to restore orientation, and the default
 * branch reports a VastElementException to a VastElementPresenterImpl.
 */
package app.consumer;

import android.view.View;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

/** Shared consumer whose action on the target object is selected by switchingField. */
public final class MraidDispatchConsumer implements Consumer {
    /**
     * Branch selector for accept; codes 0-4 are distinct and every other code runs the default
     * branch.
     */
    public final int switchingField;
    public final Object it;

    public MraidDispatchConsumer(Object it, int switchingField) {
        this.switchingField = switchingField;
        this.it = it;
    }

    @Override
    public final void accept(Object value) {
        switch (switchingField) {
            case 0: {
                LifecycleAdapter.k((LifecycleAdapter)it, (Lifecycle.Observer)value);
                return;
            }
            case 1: {
                // The stored target is the callback object, and the incoming value supplies the
                // view whose context is needed.
                MraidPresenterImpl.a callback = (MraidPresenterImpl.a)it;
                View view = (RichMediaAdContentView)value;
                // Reaches the presenter enclosing the callback through this$0, and restores the
                // original orientation using the context of the passed view. The value must still
                // be a RichMediaAdContentView, because the cast happens before it is used as a
                // plain View.
                callback.this$0.orientationManager.restoreOriginalOrientation(view.getContext());
                return;
            }
            case 2: {
                ((Companion.Builder)it).setRenderingMode((String)value);
                return;
            }
            case 3: {
                ((Creative.Builder)it).setApiFramework((String)value);
                return;
            }
            case 4: {
                ((Icon.Builder)it).setHeight((Float)value);
                return;
            }
            // Every unmatched code ends here, forwarding the value as an error to the stored
            // presenter's onError.
            default: {
                ((VastElementPresenterImpl)it).onError((VastElementException)value);
                return;
            }
        }
    }
}
