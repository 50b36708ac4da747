package app.di;

import inject.Checks;
import inject.ValueFactory;
import settings.SettingsHolder;

/**
 * Returns the third PerfModule constructor argument, read through getSessionSettingsHolder.
 */
public final class SessionSettingsFactory implements ValueFactory {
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

    /**
     * As with the other providers, a null holder fails with the provider message.
     */
    public static SettingsHolder provideSessionSettings(PerfModule module) {
        return (SettingsHolder) Checks.checkNotNull(module.getSessionSettingsHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
