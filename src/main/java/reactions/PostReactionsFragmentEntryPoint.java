package reactions;

import de.elridor.likedby.fragment.PostReactionsFragment;

/**
 * Fills the injectable fields of the given PostReactionsFragment; the fragment component implements it.
 */
public interface PostReactionsFragmentEntryPoint {
    void inject(PostReactionsFragment fragment);
}
