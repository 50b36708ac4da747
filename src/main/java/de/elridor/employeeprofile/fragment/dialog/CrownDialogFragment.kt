/*
 * Shows a fixed message in a dialog and closes it when the title is tapped. The message comes from
 * a string resource and is rendered as HTML. newInstance attaches an empty argument bundle, and
 * nothing in the class reads it. The binding is set in onCreateView and read in onViewCreated.
 */
package de.elridor.employeeprofile.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ArticleCardBinding
import app.resources.StringResources

@AndroidEntryPoint
class CrownDialogFragment : Hilt_CrownDialogFragment() {
    companion object {
        fun newInstance(): CrownDialogFragment {
            val args = Bundle()
            return CrownDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var _binding: ArticleCardBinding? = null
    /**
     * The !! throws if the view is accessed outside the span in which _binding is set.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ArticleCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compact mode turns markup in the resource into styled text and separates block elements
        // with single line breaks.
        binding.summaryText.text =
                HtmlCompat.fromHtml(
                        getString(StringResources.crownMessage),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        // Tapping the title closes the dialog.
        binding.titleText.setOnClickListener { dismiss() }
    }

    fun showIn(fragmentManager: FragmentManager) {
        // A fixed tag, so every shown instance is registered under the same name.
        super.show(fragmentManager, "CrownDialogFragment")
    }
}
