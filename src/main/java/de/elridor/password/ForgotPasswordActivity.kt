package de.elridor.password

import android.os.Bundle
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.utils.Validators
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
        // Without the extra nothing is added to the container. A value that passes the e-mail
        // check opens the e-mail fragment. Anything else is treated as a username.
        username?.let {
            if (Validators.isValidEmail(it)) {
                supportFragmentManager.q()
                        .p(ResourceIds2.forgotPasswordContainer, ForgotPasswordEmailFragment.newInstance(it))
                        .g()
            } else {
                supportFragmentManager.q()
                        .p(ResourceIds2.forgotPasswordContainer, ForgotPasswordUsernameFragment.newInstance(it))
                        .g()
            }
        }
    }

    companion object
}
