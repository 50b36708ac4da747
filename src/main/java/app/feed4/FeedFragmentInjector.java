/*
 * Declares one hook that injects dependencies into a generic service feed fragment.
 */
package app.feed4;

import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedFragment;

public interface FeedFragmentInjector {
    void injectFragment(GenericServiceFeedFragment fragment);
}
