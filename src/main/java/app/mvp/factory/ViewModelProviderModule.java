/*
 * Supplies the DataRepository by handing a RemoteDataManager to MainBindingsModule.bindInteractor;
 * a null result throws NullPointerException instead of being injected.
 */
package app.mvp.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.remote.DataRepository;
import data.remote.RemoteDataManager;

public abstract class ViewModelProviderModule implements Factory {

    public static DataRepository provideViewModel(MainBindingsModule module,
            RemoteDataManager factory) {
        return Preconditions.checkNotNullFromProvides(module.bindInteractor(factory));
    }
}
