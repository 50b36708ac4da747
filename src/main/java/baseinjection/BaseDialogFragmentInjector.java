package baseinjection;

import analytics.AnalyticsEventSender;
import dagger.MembersInjector;
import de.elridor.base.view.BaseDialogView;

/**
 * Sets the analytics sender that BaseDialogView declares with @Inject; the components call it for every
 * BaseDialogView subclass they inject.
 */
public abstract class BaseDialogFragmentInjector implements MembersInjector {
    public static void injectAnalyticsTracker(BaseDialogView instance, AnalyticsEventSender events) {
        instance.events = events;
    }
}
