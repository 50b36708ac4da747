package app.resources;

import app.notification.routing.NotificationRoutingComponent;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import de.elridor.networking.glide.OkHttpAppGlideModule;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * This is the base that implements MyoApplicationInjector, the type injectIfNecessary casts the
 * component to.
 */
public abstract class GlideComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, MyoApplicationInjector, OkHttpAppGlideModule.PrefsEntryPoint, NotificationRoutingComponent {

}
