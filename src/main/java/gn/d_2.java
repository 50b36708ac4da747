/*
 * Package-private class whose static d() returns a_2.COROUTINE_SUSPENDED.
 */
package gn;

abstract class d_2 extends c_2 {
    public static Object d() {
        return a_2.COROUTINE_SUSPENDED;
    }
}
