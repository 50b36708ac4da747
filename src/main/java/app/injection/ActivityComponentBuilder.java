package app.injection;

import android.app.Activity;

/**
 * withActivity returns the builder so it can be chained before build.
 */
public interface ActivityComponentBuilder {
    mb.a_2 build();

    ActivityComponentBuilder withActivity(Activity activity);
}
