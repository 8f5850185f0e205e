/*
 * Serves as one of two callbacks, and the four untyped fields mean different things in each. As a
 * consumer, it forwards its four values, cast, together with the received result to
 * WrapperResolver.b. As a task completion listener, it reads them as the main activity, a shared
 * BooleanRef, the version response and the ignore list. Unless the activity is destroyed, it then
 * launches UpdateCompleteBlock in the activity's lifecycle scope. Each instance must be built with
 * values matching the role it is used in, or the casts fail.
 */
package app.main;

import kotlin.jvm.internal.Ref.BooleanRef;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseResult;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;
import java.util.Set;
import app.util2.CoroutineUtils;

public final class UpdateCompleteListener implements OnCompleteListener, NonNullConsumer {

    /**
     * The meaning and type of first to fourth depend on which callback role the instance is used
     * for.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public UpdateCompleteListener(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void accept(Object obj) {
        WrapperResolver.b((Set) this.first, (VastResult.Builder) this.second, (ParseResult) this.third, (NonNullConsumer) this.fourth, (VastResult) obj);
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = (MainActivity) this.first;
        BooleanRef hasCallBack = (BooleanRef) this.second;
        VersionResp versionResp = (VersionResp) this.third;
        List list = (List) this.fourth;
        // A destroyed activity gets no coroutine, so no update handling runs after teardown.
        if (!mainActivity.isDestroyed()) {
            BuildersKt.launch(CoroutineUtils.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new UpdateCompleteBlock(hasCallBack, versionResp, mainActivity, list, null));
        }
    }
}
