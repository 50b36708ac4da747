package app.adapters;

import app.contract2.ContractMarker;
import app.contract2.ContractRepository;

import di.Providers;
import di.ProvidesFactory;

public abstract class NlCallAdapter implements ProvidesFactory {
    public static ContractMarker adapt(PresenterModule module, ContractRepository repository) {
        // The presenter must pass Providers.checkNotNull. A non-ContractMarker result fails the
        // cast with ClassCastException.
        return (ContractMarker) Providers.checkNotNull(module.providePresenter(repository));
    }
}
