/*
 * Yields a RemoteConfigManager through get() or the static provideRemoteConfigManager. The module
 * returns RemoteConfigManager.getInstance() each time rather than a stored object, so the factory
 * keeps no state beyond the module, and a null from that call throws a NullPointerException.
 */
package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigManagerFactory implements Factory {

    private final PerfModule module;

    public RemoteConfigManagerFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(this.module);
    }

    public static RemoteConfigManagerFactory create(PerfModule module) {
        return new RemoteConfigManagerFactory(module);
    }

    public static RemoteConfigManager provideRemoteConfigManager(PerfModule module) {
        return Preconditions.checkNotNull(module.getRemoteConfigManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
