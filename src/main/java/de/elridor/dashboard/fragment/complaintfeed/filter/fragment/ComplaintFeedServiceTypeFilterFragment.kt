/*
 * Shows a list of integration types separated by dividers, and returns the one the user taps to
 * the host activity as a result extra before closing that activity. An optional preselected type
 * travels through the fragment arguments and is put into the view model's selection LiveData. The
 * adapter mirrors both the loaded list and that selection. Loading starts only after the observers
 * are attached.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.filter.IntegrationTypeAdapter
import app.databinding.BaseRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.networking.models.services.IntegrationType
import app.util.SpacingItemDecoration
import app.resources.DrawableResources
import app.resources.LayoutIds

@AndroidEntryPoint
class ComplaintFeedServiceTypeFilterFragment :
    Hilt_ComplaintFeedServiceTypeFilterFragment<BaseRecyclerBinding, ComplaintFeedServiceTypeFilterViewModel>() {

    private val viewModel: ComplaintFeedServiceTypeFilterViewModel by viewModels()

    override fun getLayoutId() = LayoutIds.complaintFeedServiceTypeFilter

    override fun getViewModelVariableId() = 1

    override fun createViewModel() = viewModel

    private var preselectedType: IntegrationType? = null

    companion object {
        /**
         * The argument key is written only when a type is given, so a null preselection leaves the
         * bundle empty and reading it back yields null.
         */
        fun newInstance(preselectedType: IntegrationType?): ComplaintFeedServiceTypeFilterFragment {
            val argBundle = Bundle()
            preselectedType?.let { argBundle.putParcelable("PRESELECTED_SERVICE_TYPE", it) }
            return ComplaintFeedServiceTypeFilterFragment().apply {
                arguments = argBundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // API 33 offers the typed getParcelable. Older versions use the untyped call with a safe
        // cast, which gives null rather than throwing if the stored value is another type.
        preselectedType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable("PRESELECTED_SERVICE_TYPE", IntegrationType::class.java)
            else args.getParcelable<Parcelable>("PRESELECTED_SERVICE_TYPE") as? IntegrationType

        // Tapping a row returns the choice under "SELECTED_SERVICE_TYPE" with RESULT_OK and
        // finishes the whole activity, not just this fragment.
        val adapter = IntegrationTypeAdapter { integrationType ->
            Intent().run {
                putExtra("SELECTED_SERVICE_TYPE", integrationType)
                requireActivity().setResult(Activity.RESULT_OK, this)
                requireActivity().finish()
            }
        }

        viewDataBinding.list.adapter = adapter

        val spacing = SpacingItemDecoration(requireContext(), RecyclerView.VERTICAL, 0)
        // The non-null assertion throws if the divider drawable cannot be resolved.
        spacing.setDrawable(ContextCompat.getDrawable(requireContext(), DrawableResources.listDivider)!!)
        viewDataBinding.list.addItemDecoration(spacing)

        viewModel.servicesLiveData.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        viewModel.selectedTypeLiveData.observe(viewLifecycleOwner, Observer {
            adapter.setSelectedType(it)
        })

        // This seeds the selection from the arguments each time the view is created, and the
        // observer above passes it on to the adapter.
        viewModel.selectedTypeLiveData.value = preselectedType

        // This runs on every view creation, so a recreated view fetches the list again.
        viewModel.loadServices()
    }
}
