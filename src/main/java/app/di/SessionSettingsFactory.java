/*
 * Supplies a SettingsHolder read from the module's getSessionSettingsHolder(), which is the
 * constructor's third argument, not getSessionSettings(). get() and provideSessionSettings share
 * that path and throw a NullPointerException with a fixed message when it is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import settings.SettingsHolder;

public final class SessionSettingsFactory implements Factory {
    private final PerfModule module;

    public SessionSettingsFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public SettingsHolder get() {
        return provideSessionSettings(this.module);
    }

    public static SessionSettingsFactory create(PerfModule module) {
        return new SessionSettingsFactory(module);
    }

    public static SettingsHolder provideSessionSettings(PerfModule module) {
        return Preconditions.checkNotNull(module.getSessionSettingsHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
