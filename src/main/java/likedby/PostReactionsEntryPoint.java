package likedby;

import de.elridor.likedby.PostReactionsActivity;

/**
 * Fills the injectable fields of the given PostReactionsActivity; the activity component implements it.
 */
public interface PostReactionsEntryPoint {
    void inject(PostReactionsActivity activity);
}
