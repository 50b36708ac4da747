/*
 * Shows the server name and app version and offers links to the legal documents. Each link checks
 * connectivity when tapped, logs an event and asks DocumentsViewModel to load that document. The
 * view model replies through side effects: OpenPdf launches PdfViewerActivity and ShowMessage
 * shows a string resource. State and side effects are observed from onCreate, only after the
 * binding exists.
 */
package de.elridor.help.view

import android.os.Bundle
import android.view.View
import de.elridor.databinding.ActivityDocumentsBinding
import app.documents2.DocumentsState
import de.elridor.R
import app.util.NetworkInfo
import app.util.setSafeClickListener
import de.elridor.base.view.BaseActivity
import de.elridor.pdf.PdfViewerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Help view for displaying documents
 */
class DocumentsActivity : BaseActivity() {

    private val viewModel: DocumentsViewModel by viewModel()

    private lateinit var binding: ActivityDocumentsBinding

    /**
     * Each side effect is handled once as it arrives: OpenPdf starts the PDF viewer with the
     * event's URL, and ShowMessage displays the given string resource.
     */
    private fun handleSideEffects(event: DocumentsSideEffects) {
        when (event) {
            is DocumentsSideEffects.OpenPdf -> startActivity(PdfViewerActivity.createIntent(this, event.url))

            is DocumentsSideEffects.ShowMessage -> showMessage(event.messageRes)
        }
    }

    /**
     * Runs for every state the view model emits, so all click listeners are set again on each
     * render, not just once.
     */
    private fun render(state: DocumentsState) {
        binding.valueText.text = resources.getString(R.string.server_name, state.serverName)
        // The version name and code are fixed literals formatted into the string, not values read
        // from the state.
        binding.labelFive.text =
            resources.getString(R.string.app_version, "2.42.2", 1302420201)
        binding.txtTerms.setSafeClickListener {
            // When offline, the message is shown and the listener returns before tracking, so
            // neither an event nor a load request happens.
            if (!NetworkInfo.hasActiveTransport(this)) {
                showMessage(R.string.no_internet_connection)
                return@setSafeClickListener
            }
            events.trackEntityEvent("terms.shown")
            viewModel.loadTermsOfUse()
        }

        binding.txtPrivacy.setSafeClickListener {
            if (!NetworkInfo.hasActiveTransport(this)) {
                showMessage(R.string.no_internet_connection)
                return@setSafeClickListener
            }

            events.trackEntityEvent("privacy.shown")
            viewModel.loadPrivacyPolicy()
        }

        binding.txtGuidelines.setSafeClickListener {
            if (!NetworkInfo.hasActiveTransport(this)) {
                showMessage(R.string.no_internet_connection)
                return@setSafeClickListener
            }

            events.trackEntityEvent("guidelines.shown")
            viewModel.loadGuidelines()
        }
        // Hiding the declaration link also hides its top divider, so no divider is left without a
        // link.
        if (!state.showDeclarationOfConsent) {
            binding.txtDeclaration.visibility = View.GONE
            binding.dividerTop.visibility = View.GONE
        } else {
            // Connectivity is checked at click time, as for the other links.
            binding.txtDeclaration.setSafeClickListener {
                if (!NetworkInfo.hasActiveTransport(this)) {
                    showMessage(R.string.no_internet_connection)
                    return@setSafeClickListener
                }
                viewModel.loadDeclarationOfConsent()
            }

        }
    }

    /**
     * Handle click on the back button.
     */
    private fun onBackClick(view: View) = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before observe below, because render reads it and an
        // unassigned lateinit property would throw.
        binding = ActivityDocumentsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        /**
         * Set on click listener to back button click
         */
        binding.titleText.setOnClickListener(::onBackClick)
        // Observation follows this activity's lifecycle, and render and handleSideEffects are
        // called on its behalf.
        viewModel.observe(this, state = ::render, sideEffect = ::handleSideEffects)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so coming back from the PDF viewer
        // logs this event again.
        events.trackEntityEvent("documents.shown")
    }
}
