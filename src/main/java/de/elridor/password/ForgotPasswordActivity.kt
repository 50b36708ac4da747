/*
 * Picks the forgot-password screen from the launching intent's "USER_EMAIL" extra. A value that
 * passes isValidEmail opens the e-mail fragment, and any other non-null value opens the username
 * fragment in the same container.
 */
package de.elridor.password

import android.os.Bundle
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.utils.isValidEmail
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.password.fragment.email.view.ForgotPasswordEmailFragment
import de.elridor.password.fragment.username.view.ForgotPasswordUsernameFragment

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityForgotPassword)

        // The extra holds either an e-mail address or a username
        val username = intent.getStringExtra("USER_EMAIL")
        // On recreation the fragment manager restores the fragment already in the container, so
        // one is added only on a first start. A missing extra adds nothing. For example, "jdoe"
        // fails isValidEmail and goes to the username screen.
        if (savedInstanceState == null) username?.let {
            if (it.isValidEmail()) {
                supportFragmentManager.beginTransaction()
                        .replace(ResourceIds2.forgotPasswordContainer, ForgotPasswordEmailFragment.newInstance(it))
                        .commit()
            } else {
                supportFragmentManager.beginTransaction()
                        .replace(ResourceIds2.forgotPasswordContainer, ForgotPasswordUsernameFragment.newInstance(it))
                        .commit()
            }
        }
    }

    companion object
}
