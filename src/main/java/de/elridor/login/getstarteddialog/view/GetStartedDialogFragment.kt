/*
 * A Hilt-injected dialog fragment that inflates its layout, shows HTML-formatted text and routes
 * clicks to either dismissing itself or the injected presenter. The presenter is attached in
 * onViewCreated and detached in onDestroyView, so it only holds the view while one exists. The
 * navigateToGetStarted callback from GetStartedDialogView starts GetStartedActivity.
 */
package de.elridor.login.getstarteddialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import app.session.GetStartedPresenter
import bh.GetStartedDialogView
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.getstarted.GetStartedActivity
import javax.inject.Inject
import app.databinding.ItemStatsBinding
import app.resources.ResourceIds3

/**
 *
 * Get Started Dialog Fragment
 *
 */
@AndroidEntryPoint
class GetStartedDialogFragment : Hilt_GetStartedDialogFragment(), GetStartedDialogView {

    private var binding: ItemStatsBinding? = null

    /**
     * Throws IllegalStateException if read while binding is null, for example before onCreateView
     * has run.
     */
    private val requireBinding: ItemStatsBinding get() = checkNotNull(binding)

    @Inject
    lateinit var presenter: GetStartedPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ItemStatsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Detaching before super.onDestroyView stops the presenter from holding a view that is
        // being torn down.
        presenter.detachView()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching before wiring the listeners means the presenter already has its view when a
        // click arrives.
        presenter.attachView(this)

        populateViews()

        requireBinding.apply {
            // Cancel closes the dialog, confirm is handled by the presenter
            titleText.setOnClickListener { dismiss() }
            captionText.setOnClickListener { presenter.onConfirmClicked() }
        }
    }

    override fun navigateToGetStarted() {
        startActivity(GetStartedActivity.createIntent(requireContext()))
    }

    fun showDialog(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "GetStartedDialogFragment")
    }

    private fun populateViews() {
        // The string resource's markup is rendered as styled text, and compact mode separates
        // block elements with single line breaks.
        requireBinding.valueText.text = HtmlCompat.fromHtml(
            requireContext().getString(ResourceIds3.loginstart_coinReason),
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )
    }

    companion object {

        /**
         * Attaches an empty arguments bundle, so the fragment takes no parameters.
         */
        fun newInstance(): GetStartedDialogFragment {
            val args = Bundle()
            return GetStartedDialogFragment().apply {
                arguments = args
            }
        }
    }
}
