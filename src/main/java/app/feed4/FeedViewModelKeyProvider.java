package app.feed4;

import dagger.internal.Factory;

public abstract class FeedViewModelKeyProvider implements Factory {
    public static String resolveViewModelName() {
        // The result is cast to String. Any other return type would throw ClassCastException here.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(FeedViewModelNames.viewModelClassName());
    }
}
