package app.analytics;

import de.elridor.dashboard.fragment.people.view.PeopleFragment;

/**
 * Fills the injectable fields of the given PeopleFragment; the fragment component implements it.
 */
public interface PeopleFragmentInjector {
    void injectPeopleFragment(PeopleFragment fragment);
}
