/*
 * Declares, without members, the app's Hilt singleton component type. By extending
 * MyoApplicationInjector, the Glide module's prefs entry point and NotificationRoutingComponent,
 * it gives application injection, Glide setup and notification routing access to singleton
 * bindings. It also offers builders for retained and service components.
 */
package app.resources;

import app.notification.routing.NotificationRoutingComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import de.elridor.networking.glide.OkHttpAppGlideModule;

public abstract class GlideComponentBase implements SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, MyoApplicationInjector, OkHttpAppGlideModule.PrefsEntryPoint, NotificationRoutingComponent {

}
