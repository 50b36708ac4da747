package app.bridge;

import caregiver.list.CaregiverListPresenter;
import caregiver.list.CaregiverListPresenterImpl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ResourceCallAdapter implements Factory {
    public static CaregiverListPresenter adapt(SummaryModule module, CaregiverListPresenterImpl presenter) {
        // The presenter from the module must pass Preconditions.checkNotNull. It is then cast, so a
        // result of another type throws ClassCastException.
        return Preconditions.checkNotNull(module.providePresenter(presenter));
    }
}
