/*
 * Supplies a SettingsHolder read from the module's getSessionSettings(), which is the
 * constructor's fourth argument rather than the sessionSettingsHolder field. get() goes through
 * the static provideSessionSettingsHolder, which throws a NullPointerException with a fixed
 * message on null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import settings.SettingsHolder;

public final class SessionSettingsHolderFactory implements Factory {
    private final PerfModule module;

    public SessionSettingsHolderFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public SettingsHolder get() {
        return provideSessionSettingsHolder(this.module);
    }

    public static SessionSettingsHolderFactory create(PerfModule module) {
        return new SessionSettingsHolderFactory(module);
    }

    public static SettingsHolder provideSessionSettingsHolder(PerfModule module) {
        return Preconditions.checkNotNull(module.getSessionSettings(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
