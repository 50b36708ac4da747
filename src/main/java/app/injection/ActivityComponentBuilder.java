/*
 * Builder for a Hilt activity component: bind the activity, then build.
 */
package app.injection;

import android.app.Activity;

public interface ActivityComponentBuilder {
    dagger.hilt.android.components.ActivityComponent build();

    ActivityComponentBuilder withActivity(Activity activity);
}
