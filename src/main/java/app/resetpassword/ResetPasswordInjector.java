/*
 * Declares one method that injects dependencies into a ResetPasswordActivity.
 */
package app.resetpassword;

import de.elridor.resetpassword.view.ResetPasswordActivity;

public interface ResetPasswordInjector {
  void injectResetPassword(ResetPasswordActivity target);
}
