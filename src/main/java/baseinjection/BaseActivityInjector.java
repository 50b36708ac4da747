package baseinjection;

import analytics.AnalyticsEventSender;
import dagger.MembersInjector;
import de.elridor.base.view.BaseActivity;

/**
 * Sets the analytics sender that BaseActivity declares with @Inject; the components call it for every
 * BaseActivity subclass they inject.
 */
public abstract class BaseActivityInjector implements MembersInjector {
    public static void injectAnalyticsTracker(BaseActivity instance, AnalyticsEventSender events) {
        instance.events = events;
    }
}
