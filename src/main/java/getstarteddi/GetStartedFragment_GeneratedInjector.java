package getstarteddi;

import de.elridor.getstarted.fragment.GetStartedFragment;

/**
 * Injects GetStartedFragment's fields; the fragment component implements it.
 */
public interface GetStartedFragment_GeneratedInjector {
    void injectGetStartedFragment(GetStartedFragment fragment);
}
