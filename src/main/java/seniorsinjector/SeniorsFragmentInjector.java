package seniorsinjector;

import de.elridor.dashboard.fragment.people.seniors.view.SeniorsFragment;

/**
 * Fills the injectable fields of the given SeniorsFragment; the fragment component implements it.
 */
public interface SeniorsFragmentInjector {
    void injectSeniorsFragment(SeniorsFragment fragment);
}
