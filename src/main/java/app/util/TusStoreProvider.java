package app.util;

import android.content.Context;

public abstract class TusStoreProvider implements  tb.b_2 {
    /**
     * Static provider that casts the factory's tus store after tb.d_2.e.
     */
    public static ym.b_2 provide(ServiceFactory factory, Context context) {
        return (ym.b_2) tb.d_2.e(factory.createTusStore(context));
    }
}
