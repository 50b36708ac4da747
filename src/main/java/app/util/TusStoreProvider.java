package app.util;

import android.content.Context;

public abstract class TusStoreProvider implements  dagger.internal.Factory {
    /**
     * Static provider that casts the factory's tus store after Preconditions.checkNotNullFromProvides.
     */
    public static io.tus.android.client.TusPreferencesURLStore provide(ServiceFactory factory, Context context) {
        return (io.tus.android.client.TusPreferencesURLStore) dagger.internal.Preconditions.checkNotNullFromProvides(factory.createTusStore(context));
    }
}
