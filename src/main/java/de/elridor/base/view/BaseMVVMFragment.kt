/*
 * Base fragment that inflates a data-binding layout chosen by the subclass, binds to it a view
 * model the subclass creates, and turns the view model's one-shot events into UI: a progress
 * dialog, snackbars, an error dialog or a jump to login. The view model is made in onCreate, the
 * binding in onCreateView, and both are joined in onViewCreated, so that order must hold. All
 * observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package de.elridor.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEventSender
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.resources.ResourceIds3
import app.util.SnackbarStyler
import app.viewmodel.BaseViewModel
import com.google.android.material.snackbar.Snackbar
import de.elridor.dialog.view.ErrorDialog
import de.elridor.dialog.view.ProgressDialog
import de.elridor.login.view.LoginActivity

abstract class BaseMVVMFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment() {

    /**
     * This is lateinit and never assigned in this class, so it must be set from outside before any
     * read.
     */
    lateinit var events: AnalyticsEventSender

    protected lateinit var mViewDataBinding: ViewDataBinding

    // The binding inflated from getLayoutId(), as the subclass's binding type.
    @Suppress("UNCHECKED_CAST")
    val viewDataBinding: T
        get() = mViewDataBinding as T
    /**
     * This is created once per fragment instance in onCreate, so it outlives view recreation while
     * the binding is rebuilt each time.
     */
    private lateinit var mViewModel: V
    private lateinit var mRootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mRootView = mViewDataBinding.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mViewDataBinding) {
            // Setting the lifecycle owner lets LiveData used in the layout update the views, and
            // executePendingBindings applies the values now rather than on the next frame.
            setVariable(getViewModelVariableId(), mViewModel)
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }

        // A taken true shows the progress dialog and false hides it; when take() gives null,
        // nothing is done.
        mViewModel.booleanEvents.observe(viewLifecycleOwner, Observer {
            it.take()?.let { show ->
                if (show) {
                    // Posting defers the dialog change until the view's queue runs, by which time
                    // the fragment may be detached, hence the isAdded checks.
                    view.post {
                        showProgress()
                    }
                } else {
                    view.post {
                        hideProgress()
                    }
                }
            }
        })

        mViewModel.intEvents.observe(viewLifecycleOwner, Observer {
            it.take()?.let { errorRes ->
                Snackbar.make(view, getString(errorRes), Snackbar.LENGTH_SHORT)
                    .also {
                        // This message is shown with a styled snackbar
                        if (errorRes == ResourceIds3.styledSnackbarMessage) {
                            SnackbarStyler.style(it, requireContext())?.show()
                            // Returning from the observer skips the plain show() below, so this
                            // message appears only through the styled path, and not at all if
                            // style gives null.
                            return@Observer
                        }
                    }
                    .show()
            }
        })

        mViewModel.miscEvents.observe(viewLifecycleOwner, Observer {
            it.take()?.let { message ->
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
            }
        })

        mViewModel.objectEvents.observe(viewLifecycleOwner, Observer {
            // The dialog goes into the child fragment manager, so it belongs to this fragment.
            it.take()?.let { code ->
                ErrorDialog.newInstance(code)
                    .showIn(childFragmentManager)
            }
        })

        mViewModel.genericEvents.observe(viewLifecycleOwner, Observer {
            it.take()?.let {
                // Any value opens login; finishAffinity then closes this activity and those below
                // it in the task sharing its affinity.
                startActivity(LoginActivity.createIntent(requireContext()))
                requireActivity().finishAffinity()
            }
        })
    }

    abstract fun getLayoutId(): Int

    abstract fun getViewModelVariableId(): Int

    abstract fun createViewModel(): V

    private fun showProgress() {
        // parentFragmentManager throws when the fragment is not attached.
        if (isAdded) {
            ProgressDialog.show(parentFragmentManager)
        }
    }

    private fun hideProgress() {
        if (isAdded) {
            ProgressDialog.dismiss(parentFragmentManager)
        }
    }
}
