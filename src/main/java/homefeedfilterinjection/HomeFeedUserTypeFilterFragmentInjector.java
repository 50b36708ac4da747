package homefeedfilterinjection;

import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterFragment;

/**
 * Injects HomeFeedUserTypeFilterFragment's fields; the fragment component implements it.
 */
public interface HomeFeedUserTypeFilterFragmentInjector {
    void injectHomeFeedUserTypeFilterFragment(HomeFeedUserTypeFilterFragment fragment);
}
