package homefeedfilterinjection;

import de.elridor.dashboard.fragment.homefeed.filter.nodes.HomeFeedNodesFilterActivity;

/**
 * Injects HomeFeedNodesFilterActivity's fields; the activity component implements it.
 */
public interface HomeFeedNodesFilterActivityInjector {
    void injectHomeFeedNodesFilterActivity(HomeFeedNodesFilterActivity activity);
}
