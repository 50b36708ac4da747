package app.mvp.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feed3.FeedContract;
import app.feed3.HomeFeedPresenter;

public abstract class ProviderFactoryModule implements Factory {

    /**
     * Delegates to bindPresenter; a null result throws NullPointerException here instead of
     * reaching FeedContract users.
     */
    public static FeedContract provideFeedContract(SecondaryBindingsModule module,
            HomeFeedPresenter factory) {
        return Preconditions.checkNotNullFromProvides(module.bindPresenter(factory));
    }
}
