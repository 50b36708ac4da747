/*
 * Hands out the ConfigResolver from PerfModule.getPerfConfig through get() or the static
 * providePerfConfig. The factory stores only the module, so each call asks the module again, and a
 * null answer throws a NullPointerException carrying the non-@Nullable @Provides message.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Exposes getPerfConfig through the Factory interface.
 */
public final class PerfConfigFactory implements Factory {
    private final PerfModule module;

    public PerfConfigFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.perf.config.ConfigResolver get() {
        return providePerfConfig(this.module);
    }

    public static PerfConfigFactory create(PerfModule module) {
        return new PerfConfigFactory(module);
    }

    public static com.google.firebase.perf.config.ConfigResolver providePerfConfig(PerfModule module) {
        return Preconditions.checkNotNull(module.getPerfConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
