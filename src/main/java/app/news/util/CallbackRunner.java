package app.news.util;

import app.functions.a_2;

import m2.c_2;
import m2.k_2;

import kotlin.Unit;

public final class CallbackRunner implements c_2 {

    public final a_2 onEnd;

    public CallbackRunner(a_2 onEnd) {
        this.onEnd = onEnd;
    }

    /**
     * Ignores its argument and runs onEnd on every call, then returns Unit.INSTANCE.
     */
    @Override
    public final Object a(k_2 called) {
        onEnd.c();
        return Unit.INSTANCE;
    }
}
