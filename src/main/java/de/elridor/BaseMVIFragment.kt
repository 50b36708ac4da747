package de.elridor

import analytics.AnalyticsEventSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.resources.BaseViewModel
import app.resources.ResourceIds3
import app.util.SnackbarStyler
import com.google.android.material.snackbar.Snackbar
import de.elridor.dialog.view.ErrorDialog
import org.koin.android.ext.android.inject
import ui.base.BaseView

/**
 * A screen over an MVI view model: subclasses give the binding's inflate function and the view
 * model, and wire their views in initViews once the view exists. The binding lives from
 * onCreateView to onDestroyView; reading it outside that span throws.
 */
abstract class BaseMVIFragment<B : ViewBinding, VM : BaseViewModel> : Fragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    abstract val viewModel: VM

    /** The view model under the name the feed list gives it. */
    open val feedViewModel: VM get() = viewModel

    protected val eventTracker: AnalyticsEventSender by inject()

    protected val analytics get() = eventTracker

    protected val analyticsEventSender get() = eventTracker

    protected val analyticsTracker get() = eventTracker

    private var _binding: B? = null

    protected val binding: B
        get() = checkNotNull(_binding)

    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Progress goes to the host activity; a host that is not a BaseView shows none.
     */
    fun showProgress() {
        (activity as? BaseView)?.showProgress()
    }

    fun hideProgress() {
        (activity as? BaseView)?.hideProgress()
    }

    /**
     * A short snackbar on this fragment's view; the lost-connection message gets the styled look,
     * as in BaseActivity.
     */
    fun showSnackbar(messageResId: Int) {
        val snackbar = Snackbar.make(requireView(), messageResId, Snackbar.LENGTH_SHORT)
        if (messageResId == ResourceIds3.noNetworkConnection) {
            SnackbarStyler.style(snackbar, requireContext())?.show()
        } else {
            snackbar.show()
        }
    }

    fun showErrorDialog(messageResId: Int) {
        ErrorDialog.newInstance(messageResId).showIn(childFragmentManager)
    }

    fun showGenericError() {
        showSnackbar(ResourceIds3.genericError)
    }

    fun showErrorSnackbar() {
        showGenericError()
    }
}
