package app.adapters;

import app.contract2.ContractMarker;
import app.contract2.ContractRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NlCallAdapter implements Factory {
    public static ContractMarker adapt(PresenterModule module, ContractRepository repository) {
        // The presenter must pass Preconditions.checkNotNull. A non-ContractMarker result fails the
        // cast with ClassCastException.
        return Preconditions.checkNotNull(module.providePresenter(repository));
    }
}
