package app.post2;

import de.elridor.postcreate.PostCreateFragment;

/**
 * Injects PostCreateFragment's fields; the fragment component implements it.
 */
public interface PostCreateFragmentInjector {
    void injectPostCreateFragment(PostCreateFragment fragment);
}
