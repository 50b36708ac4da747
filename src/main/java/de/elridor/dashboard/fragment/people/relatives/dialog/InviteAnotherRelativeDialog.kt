/*
 * Shows a dialog confirming that a relative was invited and offering to invite another one. The
 * resident id, email and optional phone number travel in the fragment arguments, which are set by
 * newInstance and read back when the view is created and when the invite row is tapped. The
 * message is built from HTML string resources. Tapping the value row starts InviteRelativeActivity
 * from the host activity and closes the dialog. Tapping the label row only closes it.
 */
package de.elridor.dashboard.fragment.people.relatives.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LabelValueRowBinding
import de.elridor.inviterelative.InviteRelativeActivity
import app.resources.AttrResourceIds
import app.resources.ResourceIds3

@AndroidEntryPoint
class InviteAnotherRelativeDialog : Hilt_InviteAnotherRelativeDialog() {

    /**
     * Backing field filled in onCreateView; the binding getter throws if it is read while this is
     * still null.
     */
    private var _binding: LabelValueRowBinding? = null
    private val binding get() = _binding!!

    companion object Factory {
        fun newInstance(
            resident: Long,
            email: String,
            phone: String?
        ): InviteAnotherRelativeDialog {
            // Values go into the arguments bundle so they survive fragment recreation; the keys
            // must match the ones read in onViewCreated and onInviteClick.
            val bundle = Bundle()
            bundle.putLong("extra-resident", resident)
            bundle.putString("extra-email", email)
            bundle.putString("extra-phone-number", phone)
            val dialog = InviteAnotherRelativeDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LabelValueRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = requireArguments().getString("extra-phone-number")
        // The message mentions the phone number only when one was given
        if (phoneNumber.isNullOrBlank()) {
            // Compact HTML mode lets markup in the string resource render, with the email
            // formatted into the template.
            binding.unitText.text = HtmlCompat.fromHtml(getString(ResourceIds3.invite_sent_to_email,
                requireArguments().getString("extra-email")), HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            binding.unitText.text = HtmlCompat.fromHtml(getString(ResourceIds3.invite_sent_to_email_and_phone,
                requireArguments().getString("extra-email"),
                requireArguments().getString("extra-phone-number")), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // The value row acts as the invite button and the label row acts as the close button.
        binding.valueText.setOnClickListener { onInviteClick(it) }
        binding.labelText.setOnClickListener { onCloseClick(it) }
    }

    private fun onInviteClick(view: View) {
        // If the resident key is missing this gives -1L, and if the arguments are null it gives
        // null.
        val intent = InviteRelativeActivity.createIntent(requireContext(), arguments?.getLong("extra-resident", -1L))
        // The activity, not this dialog, starts the invite screen, so the result with code 10 goes
        // to the activity's onActivityResult and is not lost when the dialog is dismissed right
        // after.
        requireActivity().startActivityForResult(intent, 10)
        requireActivity().overridePendingTransition(AttrResourceIds.enter_transition, AttrResourceIds.exit_transition)
        dismissDialog()
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, "InviteAnotherRelativeDialog")
    }
}
