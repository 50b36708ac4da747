package app.feed4;

import tb.b_2;

public abstract class FeedViewModelKeyProvider implements b_2 {
    public static String resolveViewModelName() {
        // The result is cast to String. Any other return type would throw ClassCastException here.
        return (String) tb.d_2.e(FeedViewModelNames.viewModelClassName());
    }
}
