/*
 * Supplies a fixed, fully qualified class name for the generic service list view model.
 */
package app.genericservice;

public abstract class ListViewModelNames {

    public static String viewModelClassName() {
        return "de.elridor.genericservice.list.GenericServiceListViewModel";
    }
}
