package app.resources;

import app.notification.routing.NotificationRoutingComponent;
import dagger.hilt.android.internal.managers.b_2;
import de.elridor.networking.glide.OkHttpAppGlideModule;
import nb.a_2;

/**
 * This is the base that implements MyoApplicationInjector, the type injectIfNecessary casts the
 * component to.
 */
public abstract class GlideComponentBase implements a_2.a_3, b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, sb.a_2, MyoApplicationInjector, OkHttpAppGlideModule.PrefsEntryPoint, NotificationRoutingComponent {

}
