package app.news.util;

import app.functions.a_2;

import m2.c_2;
import m2.k_2;

import ul.j_2;

public final class CallbackRunner implements c_2 {

    public final a_2 onEnd;

    public CallbackRunner(a_2 onEnd) {
        this.onEnd = onEnd;
    }

    /**
     * Ignores its argument and runs onEnd on every call, then returns j_2.a.
     */
    @Override
    public final Object a(k_2 called) {
        onEnd.c();
        return j_2.a;
    }
}
