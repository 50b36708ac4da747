package login;

import de.elridor.login.view.LoginActivity;

/**
 * Injects LoginActivity's fields; the activity component implements it.
 */
public interface LoginEntryPoint {
    void inject(LoginActivity activity);
}
