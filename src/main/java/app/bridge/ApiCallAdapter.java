package app.bridge;

import di.Providers;
import di.ProvidesFactory;

import features.FeaturesRepository;
import features.FeaturesSource;

public abstract class ApiCallAdapter implements ProvidesFactory {
    public static FeaturesSource adapt(SummaryModule module, FeaturesRepository repository) {
        // The module result must pass Providers.checkNotNull. A result of another type fails the
        // cast with ClassCastException.
        return (FeaturesSource) Providers.checkNotNull(module.provideInteractor(repository));
    }
}
