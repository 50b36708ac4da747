package app.genericservice;

import tb.b_2;
import tb.d_2;

public abstract class ListViewModelLookup implements b_2 {

    /**
     * Passes the class name from ListViewModelNames to d_2.e and casts the result to String.
     */
    public static String resolveViewModel() {
        return (String) d_2.e(ListViewModelNames.viewModelClassName());
    }
}
