/*
 * Supplies the feed view model's class name as a string, throwing if it is null.
 */
package app.feed4;

import dagger.internal.Factory;

public abstract class FeedViewModelKeyProvider implements Factory {
    public static String resolveViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(FeedViewModelNames.viewModelClassName());
    }
}
