/*
 * Static helpers that return kotlin Continuation objects by passing each call unchanged to c_2.
 * d() returns a_2.COROUTINE_SUSPENDED through d_2.
 */
package gn;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class b_2 extends d_2 {
    public static kotlin.coroutines.Continuation a(Function1 function, kotlin.coroutines.Continuation callback) {
        return c_2.a(function, callback);
    }

    public static kotlin.coroutines.Continuation b(Function2 function, Object receiver, kotlin.coroutines.Continuation callback) {
        return c_2.b(function, receiver, callback);
    }

    public static kotlin.coroutines.Continuation c(kotlin.coroutines.Continuation callback) {
        return c_2.c(callback);
    }

    /**
     * Hides d_2.d and returns the same constant.
     */
    public static Object d() {
        return d_2.d();
    }
}
