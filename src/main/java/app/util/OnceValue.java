/*
 * Hands out its value one time: take returns it on the first call and null on every call after
 * that.
 */
package app.util;

public class OnceValue<T> {

    private boolean consumed;

    private final T value;

    public OnceValue(T value) {
        this.value = value;
    }

    public final T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
