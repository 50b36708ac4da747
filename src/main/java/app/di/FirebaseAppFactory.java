/*
 * Supplies the FirebaseApp held by a PerfModule through either the instance get() or the static
 * provideFirebaseApp. Both read module.getFirebaseApp() on each call and throw a
 * NullPointerException with a fixed message when it returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FirebaseAppFactory implements Factory {
    private final PerfModule module;

    public FirebaseAppFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.FirebaseApp get() {
        return provideFirebaseApp(this.module);
    }

    public static FirebaseAppFactory create(PerfModule module) {
        return new FirebaseAppFactory(module);
    }

    public static com.google.firebase.FirebaseApp provideFirebaseApp(PerfModule module) {
        return Preconditions.checkNotNull(module.getFirebaseApp(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
