package app.adapters;

import interactors.MlInteractor;
import interactors.MlRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MlCallAdapter implements Factory {
    public static MlInteractor adapt(PresenterModule module, MlRepository repository) {
        // The module result must pass Preconditions.checkNotNull. A non-MlInteractor result fails the
        // cast with ClassCastException.
        return Preconditions.checkNotNull(module.provideInteractor(repository));
    }
}
