package app.genericservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListViewModelLookup implements Factory {

    /**
     * Passes the class name from ListViewModelNames to Preconditions.checkNotNullFromProvides, which returns it unchanged.
     */
    public static String resolveViewModel() {
        return Preconditions.checkNotNullFromProvides(ListViewModelNames.viewModelClassName());
    }
}
