package splashscreeninjection;

import de.elridor.splashscreen.view.SplashScreenActivity;

/**
 * The activity component implements this; Hilt_SplashScreenActivity casts the component to it to
 * fill the splash screen's fields.
 */
public interface SplashScreenActivityInjector {

    void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
