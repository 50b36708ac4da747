package app.util;

public class OnceValue {

    private boolean consumed;

    private final Object value;

    public OnceValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the value on the first call and null on every later call, even if the value itself
     * was null.
     */
    public final Object take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
