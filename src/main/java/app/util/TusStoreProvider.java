package app.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tus.android.client.TusPreferencesURLStore;

public abstract class TusStoreProvider implements  Factory {
    /**
     * Static provider that passes the factory's tus store through Preconditions.checkNotNullFromProvides.
     */
    public static TusPreferencesURLStore provide(ServiceFactory factory, Context context) {
        return Preconditions.checkNotNullFromProvides(factory.createTusStore(context));
    }
}
