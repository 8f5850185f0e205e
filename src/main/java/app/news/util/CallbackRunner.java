package app.news.util;

import bolts.Continuation;
import bolts.Task;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallbackRunner implements Continuation<Void, Unit> {

    public final Function0<Unit> onEnd;

    public CallbackRunner(Function0<Unit> onEnd) {
        this.onEnd = onEnd;
    }

    /**
     * Ignores its argument and runs onEnd on every call, then returns Unit.INSTANCE.
     */
    @Override
    public final Unit then(Task<Void> called) {
        onEnd.invoke();
        return Unit.INSTANCE;
    }
}
