/*
 * Shows one newsletter. The view model is created with the id taken from the fragment arguments.
 * initViews attaches a Section to a Groupie adapter on the RecyclerView and ties render and
 * handleSideEffects to the view lifecycle. Each state update rebuilds the image rows from the
 * non-null images and fills the text views.
 */
package de.elridor.newsletter

import android.os.Bundle
import android.view.View
import app.media.GenericServiceImageItem
import app.serviceaction.GenericServiceActionContent
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import app.model2.NewsletterDetailsState
import app.model2.NewsletterViewModel
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentNewsletterDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class NewsletterDetailsFragment : BaseMVIFragment<FragmentNewsletterDetailsBinding, NewsletterViewModel>() {

    override val bindingInflater = FragmentNewsletterDetailsBinding::inflate
    /**
     * The key must match the one written by newInstance; requireArguments throws if the fragment
     * was created without arguments.
     */
    override val viewModel: NewsletterViewModel by viewModel<NewsletterViewModel> { parametersOf(requireArguments().getLong("NEWSLETTER_ID")) }
    /**
     * Kept as a field so render can replace its rows while the outer adapter set up in initViews
     * stays the same.
     */
    private val adapter = Section()

    private fun render(state: NewsletterDetailsState) {
        state.newsletterItem?.let { item ->
            val list = mutableListOf<Group>()
            // With no images the section is not updated and the list's visibility is left
            // unchanged.
            if (item.images.isNotEmpty()) {
                item.images.forEach {
                    if (it != null) {
                        list.add(GenericServiceImageItem(GenericServiceActionContent(it)))
                    }
                }
                binding.recyclerView.visibility = View.VISIBLE
                // Section.update diffs the new rows against the current ones instead of rebuilding
                // all of them.
                adapter.update(list)
            }
            binding.phoneView.text = item.title
            binding.titleView.text = item.description
        }
    }

    private fun handleSideEffects(effect: NewsletterDetailsSideEffect) {
    }

    override fun initViews() {
        val groupAdapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        groupAdapter.add(adapter)
        binding.recyclerView.adapter = groupAdapter
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed even if the
        // fragment lives on.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    companion object FragmentFactory {
        fun newInstance(id: Long): NewsletterDetailsFragment {
            val fragment = NewsletterDetailsFragment()

            val args = Bundle()
            args.putLong("NEWSLETTER_ID", id)
            fragment.arguments = args

            return fragment
        }

    }

}
