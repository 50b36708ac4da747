/*
 * Fragment base that forwards the shared view calls to its host BaseActivity and calls setupViews
 * once the view is created. Calls made while detached, or while hosted by another activity, do
 * nothing.
 */
package de.elridor.base.view

import analytics.AnalyticsEventSender
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.resources.ResourceIds3
import javax.inject.Inject
import ui.base.BaseView

abstract class BaseFragment : Fragment(), BaseView {

    @Inject
    lateinit var events: AnalyticsEventSender

    private var activity: BaseActivity? = null

    override fun hideProgress() {
        activity?.hideProgress()
    }

    override fun showProgress() {
        activity?.showProgress()
    }

    override fun showError(messageResId: Int) {
        activity?.showError(messageResId)
    }

    override fun showMessage(messageResId: Int) {
        activity?.showMessage(messageResId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            this.activity = context
        }
    }

    override fun onDetach() {
        // Cleared before detaching, so later calls no longer reach the old activity.
        this.activity = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so subclasses can look up and wire child views here.
        setupViews()
    }

    abstract fun setupViews()

    val baseActivity: BaseActivity? get() = activity

    open fun showGenericError() {
        // Shown as a short snackbar through the host activity.
        showMessage(ResourceIds3.genericError)
    }
}
