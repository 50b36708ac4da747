package app.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tus.android.client.TusPreferencesURLStore;

public abstract class TusStoreProvider implements  Factory {
    /**
     * Static provider that casts the factory's tus store after tb.d_2.e.
     */
    public static TusPreferencesURLStore provide(ServiceFactory factory, Context context) {
        return (TusPreferencesURLStore) Preconditions.checkNotNullFromProvides(factory.createTusStore(context));
    }
}
