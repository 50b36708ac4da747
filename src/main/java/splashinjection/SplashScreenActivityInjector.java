package splashinjection;

import dagger.MembersInjector;
import de.elridor.splashscreen.view.SplashScreenActivity;
import deeplink.DeepLinkContract;

public abstract class SplashScreenActivityInjector implements MembersInjector {

    /**
     * The presenter is a public lateinit field of the activity, so it is assigned directly.
     */
    public static void injectPresenter(SplashScreenActivity injectee, DeepLinkContract presenter) {
        injectee.presenter = presenter;
    }
}
