/*
 * Shows the help and feedback screen and routes its phone and email buttons through a
 * LogViewModel. Each tap logs an analytics event and then calls the view model. The view model
 * answers with a ClearLog or SendEmail side effect, which handleSideEffects dispatches. ClearLog
 * opens the dialer with the support number. SendEmail turns the reported log path into a
 * FileProvider URI that SupportMailer attaches to a support mail. Only side effects are observed,
 * so no view-model state drives the layout.
 */
package de.elridor.help.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import de.elridor.databinding.ActivityHelpAndFeedbackBinding
import app.resources.ResourceIds3
import app.util.SupportMailer
import de.elridor.base.view.BaseActivity
import org.koin.android.ext.android.inject as koinInject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe
import java.io.File

class HelpAndFeedbackActivity : BaseActivity() {

    private val viewModel: LogViewModel by viewModel()
    private val supportMailer: SupportMailer by koinInject()
    private lateinit var binding: ActivityHelpAndFeedbackBinding

    /**
     * Any event other than these two falls through with no effect.
     */
    private fun handleSideEffects(sideEffect: DocumentsViewEvent) {
        if (sideEffect == DocumentsViewEvent.ClearLog) {
            callSupport()
        } else if (sideEffect is DocumentsViewEvent.SendEmail) {
            val serverName = sideEffect.serverName
            val userName = sideEffect.userName
            val file = File(sideEffect.logFilePath)

            sendSupportEmail(serverName, userName, file)
        }
    }

    private fun callSupport() {
        // Removes every "(0)" from the displayed number before it goes into a tel: URI, e.g. "+49
        // (0)30 1234" becomes "+49 30 1234".
        val phoneNumber = resources.getString(ResourceIds3.technical_support_call).replace("(0)", "")
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
        } catch (e: ActivityNotFoundException) {
            // no dialer is installed; the tap is dropped
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onPhoneClicked(view: View) {
        events.trackEntityEvent("help.phone-pushed")
        // The ClearLog side effect this call leads to is what opens the dialer in
        // handleSideEffects.
        viewModel.clearLogs()
    }

    private fun onEmailClicked(view: View) {
        events.trackEntityEvent("help.email-pushed")
        viewModel.sendLogEmail()
    }

    private fun sendSupportEmail(serverName: String, userName: String, file: File) {

        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        val logUri = FileProvider.getUriForFile(this, "de.elridor.app.fileprovider", file)

        supportMailer.sendLogEmail(getString(ResourceIds3.technical_support_email), logUri, getString(ResourceIds3.support_email_subject), userName, serverName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpAndFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.phoneButton.setOnClickListener { onPhoneClicked(it) }
        binding.emailButton.setOnClickListener { onEmailClicked(it) }
        viewModel.observe(this, sideEffect = ::handleSideEffects)
    }

    override fun onStart() {
        super.onStart()
        events.trackEntityEvent("help.shown")
    }
}
