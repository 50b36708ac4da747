/*
 * Holds the fixed, fully qualified class name of the feed's view model.
 */
package app.feed4;

public abstract class FeedViewModelNames {
    public static String viewModelClassName() {
        return "de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedViewModel";
    }
}
