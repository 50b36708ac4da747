/*
 * Shows a username-recovery page: a header, a message with the username filled in and a footer,
 * each rendered from HTML string resources, plus a button that finishes the host activity. The
 * injected ServiceContract presenter is attached in setupViews and told onDetach when the view is
 * destroyed, just before the binding is cleared.
 */
package de.elridor.password.fragment.username.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.contract.ServiceContract
import app.databinding.DetailScrollBinding
import app.resources.ResourceIds3
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordUsernameFragment : Hilt_ForgotPasswordUsernameFragment() {
    private val binding get() = _binding!!

    private var _binding: DetailScrollBinding? = null

    @Inject lateinit var presenter: ServiceContract

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DetailScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
        _binding = null
    }

    override fun setupViews() {
        events.trackEvent("forgot-password.shown")
        presenter.attachView(this)
        // With a default of "", this is null only when arguments is null. A missing or null
        // username is shown as an empty string.
        val username = arguments?.getString(EXTRA_USERNAME, "")
        username?.let {
            binding.textAmount.text = HtmlCompat.fromHtml(getString(ResourceIds3.forgotUsernameHeader), HtmlCompat.FROM_HTML_MODE_COMPACT)
            // The username is formatted into the resource string first, and then any HTML tags in
            // the result are rendered in compact mode.
            binding.textStatus.text = HtmlCompat.fromHtml(getString(ResourceIds3.forgotUsernameMessage, username), HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.textNote.text = HtmlCompat.fromHtml(getString(ResourceIds3.forgotUsernameFooter), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        binding.textPrimary.setOnClickListener { view: View -> onBackClicked(view) }
    }

    /**
     * The clicked view is not used, so any click simply finishes the host activity.
     */
    private fun onBackClicked(view: View) {
        baseActivity?.finish()
    }

    companion object {
        private const val EXTRA_USERNAME = "EXTRA_USERNAME"
        fun newInstance(username: String?): ForgotPasswordUsernameFragment {
            val args = Bundle()
            args.putString(EXTRA_USERNAME, username)
            val fragment = ForgotPasswordUsernameFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
