/*
 * Three-state enum; d_2.d returns its COROUTINE_SUSPENDED constant.
 */
package gn;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
