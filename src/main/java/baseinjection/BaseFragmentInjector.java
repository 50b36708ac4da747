package baseinjection;

import analytics.AnalyticsEventSender;
import dagger.MembersInjector;
import de.elridor.base.view.BaseFragment;

/**
 * Sets the analytics sender that BaseFragment declares with @Inject; the components call it for every
 * BaseFragment subclass they inject.
 */
public abstract class BaseFragmentInjector implements MembersInjector {
    public static void injectAnalyticsTracker(BaseFragment instance, AnalyticsEventSender events) {
        instance.events = events;
    }
}
