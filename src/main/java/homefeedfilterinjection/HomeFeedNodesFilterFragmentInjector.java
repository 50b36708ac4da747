package homefeedfilterinjection;

import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterFragment;

/**
 * Injects HomeFeedNodesFilterFragment's fields; the fragment component implements it.
 */
public interface HomeFeedNodesFilterFragmentInjector {
    void injectHomeFeedNodesFilterFragment(HomeFeedNodesFilterFragment fragment);
}
