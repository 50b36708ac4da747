package homefeedfilterinjection;

import de.elridor.dashboard.fragment.homefeed.filter.usertypes.HomeFeedUserTypeFilterActivity;

/**
 * Injects HomeFeedUserTypeFilterActivity's fields; the activity component implements it.
 */
public interface HomeFeedUserTypeFilterActivityInjector {
    void injectHomeFeedUserTypeFilterActivity(HomeFeedUserTypeFilterActivity activity);
}
