package passworddi;

import de.elridor.password.ForgotPasswordActivity;

/**
 * Injects ForgotPasswordActivity's fields; the activity component implements it.
 */
public interface ForgotPasswordActivity_GeneratedInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);
}
