/*
 * Declares one hook that injects dependencies into the get-started activity.
 */
package app.getstarted;

import de.elridor.getstarted.GetStartedActivity;

public interface GetStartedInjector {
    void injectActivity(GetStartedActivity activity);
}
