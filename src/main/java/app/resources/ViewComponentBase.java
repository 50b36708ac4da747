/*
 * Member-less Hilt service component type that also extends the injectors for the Firebase
 * messaging service and the heads-up notification service component.
 */
package app.resources;

import app.firebase.injection.MyoFirebaseMessagingServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import notificationinjection.HeadsUpNotificationServiceComponent;

public abstract class ViewComponentBase implements ServiceComponent, GeneratedComponent, MyoFirebaseMessagingServiceInjector, HeadsUpNotificationServiceComponent {

}
