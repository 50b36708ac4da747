package relativesinjector;

import de.elridor.dashboard.fragment.people.relatives.view.RelativesFragment;

/**
 * Fills the injectable fields of the given RelativesFragment; the fragment component implements it.
 */
public interface RelativesFragmentInjector {
    void injectRelativesFragment(RelativesFragment fragment);
}
