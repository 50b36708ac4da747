package app.adapters;

import interactors.MlInteractor;
import interactors.MlRepository;

import di.Providers;
import di.ProvidesFactory;

public abstract class MlCallAdapter implements ProvidesFactory {
    public static MlInteractor adapt(PresenterModule module, MlRepository repository) {
        // The module result must pass Providers.checkNotNull. A non-MlInteractor result fails the
        // cast with ClassCastException.
        return (MlInteractor) Providers.checkNotNull(module.provideInteractor(repository));
    }
}
