/*
 * Shows one resident's posts. The resident id comes from the fragment arguments and goes to both
 * the view model and an embedded post feed list. The view model's state fills in the header photo
 * and titles. State is observed against the view lifecycle and drawn by render.
 */
package de.elridor.residentprofile.fragment.posts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedListFragment
import de.elridor.databinding.FragmentResidentPostsBinding
import de.elridor.residentprofile.view.ResidentProfileActivity
import app.di2.ImageLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import resident.activity.ResidentPostsState
import resident.activity.ResidentPostsViewModel

class ResidentPostsFragment : BaseMVIFragment<FragmentResidentPostsBinding, ResidentPostsViewModel>() {

    /**
     * Throws if the arguments lack the id, so create the fragment through newInstance; Koin hands
     * the id to the view model.
     */
    override val viewModel: ResidentPostsViewModel by viewModel { parametersOf(arguments?.getLong(ARG_USER_ID)!!) }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResidentPostsBinding =
        FragmentResidentPostsBinding::inflate

    companion object {
        private const val ARG_USER_ID = "user_id"

        fun newInstance(userId: Long): ResidentPostsFragment {
            return ResidentPostsFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_USER_ID, userId)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as? ResidentProfileActivity)?.notifyProfileChanged()
    }

    override fun initViews() {

        // Hard cast: any other host activity makes this click throw ClassCastException.
        binding.backButton.setOnClickListener { (requireActivity() as ResidentProfileActivity).onBackPressed() }

        val userId = arguments?.getLong(ARG_USER_ID)!!

        // Using replace rather than add keeps a single feed in the container when the view is
        // recreated.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.posts_container,
                PostFeedListFragment.newInstance(residentId = userId)

            )
            .commit()

        viewModel.observe(viewLifecycleOwner, state = ::render)

    }

    private fun render(state: ResidentPostsState) {
        // Until the resident is loaded nothing is drawn, and the header keeps its layout defaults.
        state.resident?.let { resident ->
            ImageLoader.loadImageOrInitials(
                requireContext(),
                resident.fullName,
                resident.profileImage?.preview?.url,
                binding.residentPhoto
            )
            binding.titleText.text = requireContext().getString(R.string.resident_posts_title, resident.firstName)
            binding.subtitleText.text = requireContext().getString(R.string.resident_posts_subtitle, resident.firstName)

        }
    }


}
