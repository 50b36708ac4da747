/*
 * Hosts the people tabs in a ViewPager2 with a TabLayout, driven by an Orbit view model whose
 * state is rendered and whose side effects open the resident profile. render builds the pager
 * adapter once per view from the state's tab names, then re-attaches the tab mediator to title the
 * tabs by those names. adapterAttached guards the one-time build and is cleared on reload and on
 * view destruction. The profile opens through resultLauncher, and an OK result triggers reload,
 * which rebuilds the adapter on the next rendered state.
 */
package de.elridor.dashboard.fragment.people.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import analytics.track
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PeopleBinding
import de.elridor.residentprofile.view.ResidentProfileActivity
import app.di2.ImageLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe
import app.people.PeopleFragmentAdapter
import de.elridor.R
import app.util.setSafeClickListener
import app.analytics.PeopleState

@AndroidEntryPoint
class PeopleFragment : Hilt_PeopleFragment() {
    private var binding: PeopleBinding? = null

    /**
     * True once the pager adapter exists for the current view; reset to false to force a rebuild
     * on the next render.
     */
    private var adapterAttached = false

    private var pagerAdapter: PeopleFragmentAdapter? = null

    private var tabMediator: TabLayoutMediator? = null

    private val viewModel: PeopleViewModel by viewModel()

    private val requireBinding: PeopleBinding
        get() = binding!!

    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reload()
            }
        }

    /**
     * Clears the flag first, so the next rendered state rebuilds the pager adapter with fresh
     * tabs.
     */
    fun reload() {
        adapterAttached = false
        viewModel.observeResident()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PeopleBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Unregisters the callback and detaches the mediator so neither outlives this view; the
        // flag reset makes a recreated view build its own adapter.
        requireBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        adapterAttached = false
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun setupViews() {
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
    }

    private fun render(state: PeopleState) {
        // Waits for a non-empty tab list; later states reuse this adapter even if the tabs change,
        // until the flag is cleared.
        if (!adapterAttached && state.tabs.isNotEmpty()) {
            adapterAttached = true
            val adapter = PeopleFragmentAdapter(childFragmentManager, lifecycle, state.tabs.filterIsInstance<String>())
            pagerAdapter = adapter
            requireBinding.viewPager.setAdapter(adapter)
            // Unregistering first keeps the callback from being registered twice when the adapter
            // is rebuilt.
            requireBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            requireBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        }

        // Service provider employees see no tab strip.
        if (state.authenticatedUser.isServiceProviderEmployee()) {
            requireBinding.tabLayout.visibility = View.GONE
        } else {
            requireBinding.tabLayout.visibility = View.VISIBLE
        }

        // Only the first assigned resident is shown, and a click passes that resident to
        // loadResident.
        if (state.authenticatedUser.assignedResidents.isNotEmpty()) {
            val resident = state.authenticatedUser.assignedResidents.first()
            requireBinding.residentName.text = resident.fullName
            ImageLoader.loadImageOrInitials(
                requireContext(),
                resident.fullName,
                resident.profileImage?.preview?.url,
                requireBinding.profileImage,
            )
            requireBinding.residentViewLayout.setSafeClickListener {
                viewModel.loadResident(state.authenticatedUser.assignedResidents.first())
            }
            requireBinding.residentViewLayout.visibility = View.VISIBLE
        } else {
            requireBinding.residentViewLayout.visibility = View.GONE
        }

        // The mediator is rebuilt on every render with the new state's tabs, detaching the old one
        // first so only one is attached to the TabLayout. Tab names other than the three listed
        // leave the tab title unset.
        if (requireBinding.viewPager.adapter != null) {
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(requireBinding.tabLayout, requireBinding.viewPager) { tab, position ->
                when (state.tabs[position]) {
                    "RelativesFragment" -> tab.text = getString(R.string.relatives_title)
                    "CaregiversFragment" -> tab.text = getString(R.string.caregivers_title)
                    "SeniorsFragment" -> tab.text = getString(R.string.seniors_title)
                }
            }.also { it.attach() }
        }
    }

    /**
     * OpenResidentProfile is launched through resultLauncher, so an OK result reloads the tabs.
     */
    private fun handleSideEffects(sideEffect: PeopleSideEffect) {
        when (sideEffect) {
            is PeopleSideEffect.OpenResidentProfile ->
                resultLauncher.launch(
                    ResidentProfileActivity.createIntent(
                        requireContext(),
                        sideEffect.id,
                        null,
                    ),
                )
        }
    }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reads the current state rather than a captured one, so tab names match the
                // latest render; position indexes state.tabs directly.
                val state = viewModel.container.stateFlow.value
                when (state.tabs[position]) {
                    "RelativesFragment" -> events.track("relatives.shown")
                    "CaregiversFragment" -> events.track("caregivers.shown")
                    "SeniorsFragment" -> events.track("residents.shown")
                }
            }
        }

    companion object {
        fun newInstance(): PeopleFragment = PeopleFragment()
    }
}
