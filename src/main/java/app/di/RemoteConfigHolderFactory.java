/*
 * Passes out the RemoteConfigHolder stored in PerfModule. get() delegates to the static
 * provideRemoteConfigHolder, which reads module.getRemoteConfigHolder() on each call and throws a
 * NullPointerException with the non-@Nullable @Provides message if the module was built with null.
 */
package app.di;

import config.RemoteConfigHolder;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigHolderFactory implements Factory {
    private final PerfModule module;

    public RemoteConfigHolderFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfigHolder get() {
        return provideRemoteConfigHolder(this.module);
    }

    public static RemoteConfigHolderFactory create(PerfModule module) {
        return new RemoteConfigHolderFactory(module);
    }

    public static RemoteConfigHolder provideRemoteConfigHolder(PerfModule module) {
        return Preconditions.checkNotNull(module.getRemoteConfigHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
