package app.bridge;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import features.FeaturesRepository;
import features.FeaturesSource;

public abstract class ApiCallAdapter implements Factory {
    public static FeaturesSource adapt(SummaryModule module, FeaturesRepository repository) {
        // The module result must pass Preconditions.checkNotNull. A result of another type fails the
        // cast with ClassCastException.
        return Preconditions.checkNotNull(module.provideInteractor(repository));
    }
}
