package app.injection;

import android.app.Service;

/**
 * withService returns the builder so it can be chained before build.
 */
public interface ServiceComponentBuilder {
    mb.d_2 build();

    ServiceComponentBuilder withService(Service service);
}
