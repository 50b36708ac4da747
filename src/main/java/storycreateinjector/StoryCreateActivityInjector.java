package storycreateinjector;

import de.elridor.storycreate.view.StoryCreateActivity;

/**
 * Injects StoryCreateActivity's fields; the activity component implements it.
 */
public interface StoryCreateActivityInjector {
    void inject(StoryCreateActivity activity);
}
