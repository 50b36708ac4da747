/*
 * Builder whose only step creates a Hilt activity-retained component.
 */
package app.injection;

public interface ComponentBuilder {
    dagger.hilt.android.components.ActivityRetainedComponent build();
}
