/*
 * Declares the component method that injects a HomeScreenActivity's fields.
 */
package app.home.injection;

import de.elridor.dashboard.view.HomeScreenActivity;

public interface HomeScreenActivityInjector {

    void injectHomeScreenActivity(HomeScreenActivity homeScreenActivity);
}
