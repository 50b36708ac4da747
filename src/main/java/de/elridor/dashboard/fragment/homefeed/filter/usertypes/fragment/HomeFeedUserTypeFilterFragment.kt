/*
 * Shows a list of user types as a selectable filter and keeps the host activity's confirm button
 * in step with the choice. The factory stores an optional preselected type in the arguments. On
 * view creation, both the applied and selected values in the view model are seeded from it,
 * falling back to "ALL_TYPES". Tapping a row writes the selected value, whose observer refreshes
 * the adapter and sets the confirm state.
 */
package de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.HomeFeedUserTypeFilterBinding
import app.resources.LayoutIds
import app.usertype.UserTypeAdapter
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.HomeFeedUserTypeFilterActivity

class HomeFeedUserTypeFilterFragment :
    Hilt_HomeFeedUserTypeFilterFragment<HomeFeedUserTypeFilterBinding, HomeFeedUserTypeFilterViewModel>() {

    private var preselectedUserType: String? = null

    private val viewModel: HomeFeedUserTypeFilterViewModel by viewModels()

    override fun getLayoutId(): Int = LayoutIds.HOME_FEED_USER_TYPE_FILTER

    override fun getViewModelVariableId(): Int = 1

    override fun createViewModel(): HomeFeedUserTypeFilterViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws without a bundle; create always attaches one, possibly empty, so
        // a missing key yields null here.
        preselectedUserType = requireArguments().getString(PRESELECTED_USER_TYPE)
        if (preselectedUserType != null) {
            viewModel.appliedType.value = preselectedUserType
            viewModel.selectedType.value = preselectedUserType
        } else {
            viewModel.appliedType.value = "ALL_TYPES"
            viewModel.selectedType.value = "ALL_TYPES"
        }

        val listDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        viewDataBinding.userTypeList.addItemDecoration(listDecoration)
        val rv = viewDataBinding.userTypeList
        // The click callback only updates selectedType; the observer below carries the change to
        // the adapter and the activity.
        val userTypeAdapter =
            UserTypeAdapter { viewModel.selectedType.value = it }
        rv.adapter = userTypeAdapter

        viewModel.types.observe(viewLifecycleOwner) { userTypeAdapter.setUserTypes(it) }
        // The host activity is cast directly, so hosting this fragment elsewhere throws. Example:
        // with CAREGIVERS applied, tapping RELATIVES enables confirm, and tapping CAREGIVERS again
        // disables it.
        viewModel.selectedType.observe(viewLifecycleOwner) {
            userTypeAdapter.setSelectedUserType(it)
            userTypeAdapter.notifyDataSetChanged()
            // Confirming is only possible when the selection differs from the applied type
            (requireActivity() as HomeFeedUserTypeFilterActivity).setConfirmEnabled(it != viewModel.appliedType.getValue())
        }

        viewModel.loadTypes()
    }

    companion object FragmentFactory {
        private const val PRESELECTED_USER_TYPE = "PRESELECTED_USER_TYPE"

        fun create(preselectedUserType: String?): HomeFeedUserTypeFilterFragment {
            val args = Bundle()
            preselectedUserType?.let { args.putString(PRESELECTED_USER_TYPE, it) }
            val fragment = HomeFeedUserTypeFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
