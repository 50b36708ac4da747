/*
 * Shows the get-started help page and passes its button taps to LogExportViewModel. The fragment
 * turns the side effects that come back into actions: dialing support, mailing a log file, or
 * opening a FAQ page. Clicks go to the view model first. The view model decides the action, and
 * handleSideEffects carries it out on the view.
 */
package de.elridor.getstarted.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.GetStartedFragmentBinding
import app.utils.toSpanned
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe
import app.resources.ResourceIds3
import app.util.SupportMailer
import app.util.setSafeClickListener
import java.io.File
import java.util.Locale

@AndroidEntryPoint
class GetStartedFragment : Hilt_GetStartedFragment() {
    /**
     * This is set in onCreateView; the binding getter below throws if it is read while it is still
     * null.
     */
    private var _binding: GetStartedFragmentBinding? = null

    private val viewModel by viewModel<LogExportViewModel>()

    private val binding get() = _binding!!

    private val supportMailer: SupportMailer by inject()

    companion object {
        fun createInstance() = GetStartedFragment()
    }

    /**
     * The when is exhaustive over the sealed type, so adding a side effect needs a branch here.
     */
    private fun handleSideEffects(sideEffect: GetStartedSideEffect) {
        when (sideEffect) {
            GetStartedSideEffect.CallSupport -> {
                dialSupport()
            }

            is GetStartedSideEffect.SendEmail -> {
                // The view model passes a plain path; it is wrapped in a File so FileProvider can
                // share it.
                val file = File(sideEffect.logFilePath)
                sendLogEmail(sideEffect.serverName, sideEffect.userName, file)
            }

            GetStartedSideEffect.OpenFaq -> {
                openFaq()
            }
        }
    }

    private fun dialSupport() {
        val intent =
            Intent(Intent.ACTION_DIAL)
        // the displayed number contains "(0)", which is removed before dialing
        val supportPhone =
            getString(ResourceIds3.technical_support_call).replace("(0)", "")
        // A tel URI with ACTION_DIAL only prefills the dialer, so no call permission is needed.
        intent.data = Uri.fromParts("tel", supportPhone, null)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no dialer is installed; the tap is dropped
        }
    }

    /**
     * Only the language is compared, so any German locale, such as de-AT or de-CH, gets the German
     * page.
     */
    private fun openFaq() {
        val uri =
            if (Locale.getDefault().language == Locale.GERMANY.language) {
                "https://support.example/fragen-antworten/"
            } else {
                "https://help.example/faqs/"
            }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // Without an attached activity, or an app that can open the link, the tap does nothing.
        val packageManager = activity?.packageManager ?: return
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun sendLogEmail(serverName: String, userName: String, logFile: File) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val logUri =
            FileProvider.getUriForFile(
                requireContext(),
                "de.elridor.app.fileprovider",
                logFile
            )

        // The log goes out as a content URI, so the receiving mail app reads it through the
        // provider.
        supportMailer.sendLogEmail(
            email = getString(ResourceIds3.technical_support_email),
            logPath = logUri,
            subject = getString(ResourceIds3.logEmailSubject),
            userId = userName,
            server = serverName,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = GetStartedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each subtitle's resource text is turned into a String and then run through toSpanned before
     * it is shown.
     */
    override fun setupViews() {
        events.trackEvent("getting-started.shown")
        binding.subtitle1.setText(
            getText(ResourceIds3.complete_registration_subtitle_1).toString().toSpanned()
        )
        binding.subtitle2.setText(
            getText(ResourceIds3.complete_registration_subtitle_2).toString().toSpanned()
        )
        binding.stillCantLogIn.setText(getText(ResourceIds3.still_cant_log_in).toString().toSpanned())
        binding.btnGetStartedLearnMore.setSafeClickListener {
            viewModel.onLearnMoreClicked()
        }
        binding.fragmentGettingStartedCall.setSafeClickListener {
            viewModel.onCallClicked()
        }
        binding.fragmentGettingStartedEmail.setSafeClickListener {
            viewModel.onEmailClicked()
        }

        // Side effects are collected only while the view lifecycle is active, so none arrive after
        // the view is destroyed.
        viewModel.observe(viewLifecycleOwner, sideEffect = ::handleSideEffects)
    }
}
