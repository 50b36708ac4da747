/*
 * Builder for a Hilt service component: bind the service, then build.
 */
package app.injection;

import android.app.Service;

public interface ServiceComponentBuilder {
    dagger.hilt.android.components.ServiceComponent build();

    ServiceComponentBuilder withService(Service service);
}
