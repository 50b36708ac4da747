package app.mvp.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feed3.ResidentProfileContract;
import app.feed3.ResidentProfilePresenter;

public abstract class ProviderFactoryModule implements Factory {

    /**
     * Delegates to bindPresenter; a null result throws NullPointerException here instead of
     * reaching ResidentProfileContract users.
     */
    public static ResidentProfileContract provideFeedContract(SecondaryBindingsModule module,
            ResidentProfilePresenter factory) {
        return Preconditions.checkNotNullFromProvides(module.bindPresenter(factory));
    }
}
