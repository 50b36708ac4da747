package app.genericservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListViewModelLookup implements Factory {

    /**
     * Passes the class name from ListViewModelNames to Preconditions.checkNotNullFromProvides and casts the result to String.
     */
    public static String resolveViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(ListViewModelNames.viewModelClassName());
    }
}
