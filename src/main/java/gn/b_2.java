package gn;

import on.l_2;
import on.p_2;

/**
 * Public facade: a, b and c forward to c_2, while d forwards to the package-private d_2.
 */
public abstract class b_2 extends d_2 {
    public static fn.d_2 a(l_2 function, fn.d_2 callback) {
        return c_2.a(function, callback);
    }

    public static fn.d_2 b(p_2 function, Object receiver, fn.d_2 callback) {
        return c_2.b(function, receiver, callback);
    }

    public static fn.d_2 c(fn.d_2 callback) {
        return c_2.c(callback);
    }

    /**
     * Always returns a_2.COROUTINE_SUSPENDED, so callers can compare the result by identity.
     */
    public static Object d() {
        return d_2.d();
    }
}
