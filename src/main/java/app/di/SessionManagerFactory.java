/*
 * Returns the SessionManager that PerfModule obtains from SessionManager.getInstance() on every
 * request. create and the constructor both just store the module, and get() and
 * provideSessionManager share one path that throws a NullPointerException on null.
 */
package app.di;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SessionManagerFactory implements Factory {
    private final PerfModule module;

    public SessionManagerFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(this.module);
    }

    public static SessionManagerFactory create(PerfModule module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager provideSessionManager(PerfModule module) {
        return Preconditions.checkNotNull(module.getSessionManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
