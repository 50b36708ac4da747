/*
 * Supplies the FeedRepository by passing a KitchenRepository to
 * SecondaryBindingsModule.bindInteractor; Dagger's null check turns a null binding into a
 * NullPointerException.
 */
package app.mvp.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kitchen3.FeedRepository;
import kitchen3.KitchenRepository;

public abstract class ProviderModule implements Factory {

    public static FeedRepository provideFeedRepository(SecondaryBindingsModule module,
            KitchenRepository factory) {
        return Preconditions.checkNotNullFromProvides(module.bindInteractor(factory));
    }
}
