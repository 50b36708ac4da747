/*
 * Declares one inject entry point for the welcome activity.
 */
package app.welcome;

import de.elridor.welcome.WelcomeActivity;

public interface WelcomeActivityInjector {
   void inject(WelcomeActivity target);
}
