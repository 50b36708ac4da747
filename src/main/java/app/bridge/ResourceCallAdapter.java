package app.bridge;

import caregiver.list.CaregiverListPresenter;
import caregiver.list.CaregiverListPresenterImpl;

import di.Providers;
import di.ProvidesFactory;

public abstract class ResourceCallAdapter implements ProvidesFactory {
    public static CaregiverListPresenter adapt(SummaryModule module, CaregiverListPresenterImpl presenter) {
        // The presenter from the module must pass Providers.checkNotNull. It is then cast, so a
        // result of another type throws ClassCastException.
        return (CaregiverListPresenter) Providers.checkNotNull(module.providePresenter(presenter));
    }
}
