/*
 * Shows the reactions for one post, taking the post id from the fragment arguments. onViewCreated
 * logs a view event, wires a list adapter and observes the view model's list, then asks the view
 * model to load. Each list it receives refreshes the adapter and updates the host activity's
 * subtitle with the list size.
 */
package de.elridor.likedby.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.PostReactionsBinding
import app.reactions.PostReactionAdapter
import app.resources.LayoutIds
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.likedby.PostReactionsActivity

@AndroidEntryPoint
class PostReactionsFragment : Hilt_PostReactionsFragment<PostReactionsBinding,PostReactionsFragmentViewModel>() {

    companion object {
        fun newInstance(postId: Long): PostReactionsFragment {
            // This key must match the one read in onViewCreated.
            val args = Bundle().apply{ putLong("POST_ID", postId) }
            val fragment = PostReactionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val viewModel: PostReactionsFragmentViewModel by viewModels()

    override fun createViewModel(): PostReactionsFragmentViewModel = viewModel

    override fun getViewModelVariableId(): Int = 1

    override fun getLayoutId(): Int = LayoutIds.fragmentPostReactions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val postId = requireArguments().getLong("POST_ID")

        events.trackEntityEvent("post.liked.shown", "post", postId)

        val adapter = PostReactionAdapter()
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        val data = viewModel.liveData
        // Bound to the view lifecycle, so updates stop when the view is destroyed and the latest
        // list is delivered again when a new view observes.
        data.observe(viewLifecycleOwner) {
            adapter.setReactions(it)
            val totalCount = it.size
            (requireActivity() as PostReactionsActivity).showReactionCount(totalCount)
        }

        // Runs on every view creation, so a recreated view triggers a fresh load.
        viewModel.loadPostLikes(postId)
    }
}
