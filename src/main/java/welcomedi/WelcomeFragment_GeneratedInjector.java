package welcomedi;

import de.elridor.welcome.fragment.view.WelcomeFragment;

/**
 * Injects WelcomeFragment's fields; the fragment component implements it.
 */
public interface WelcomeFragment_GeneratedInjector {
    void injectWelcomeFragment(WelcomeFragment fragment);
}
