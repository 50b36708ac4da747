package app.resources;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * It follows the same pattern as AppComponentBase, with only the interfaces listed and no members
 * of its own.
 */
public abstract class ActivityComponentBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
