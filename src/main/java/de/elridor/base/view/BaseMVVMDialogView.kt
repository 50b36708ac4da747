/*
 * Bottom-sheet dialog base built on data binding and a view model. onCreate makes the view model,
 * onCreateView inflates the layout, and onViewCreated binds the model and observes its event
 * streams. Each stream is tied to the view lifecycle and is handled only when the event's take()
 * gives a non-null value. Booleans toggle a progress dialog, resource ids and other values become
 * snackbars, objects open an error dialog, and any generic event sends the user to login.
 */
package de.elridor.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.resources.ResourceIds3
import app.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import app.util.SnackbarStyler
import de.elridor.dialog.view.ErrorDialog
import de.elridor.dialog.view.ProgressDialog
import de.elridor.login.view.LoginActivity

abstract class BaseMVVMDialogView<T : ViewDataBinding, V : BaseViewModel> : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; subclasses may read it only from then on.
     */
    protected lateinit var mViewDataBinding: T
    /**
     * Created once in onCreate, so it is in place before onViewCreated binds it.
     */
    private lateinit var mViewModel: V
    private lateinit var mRootView: View

    /**
     * provides the layout id for this view
     */
    abstract fun getLayoutId(): Int

    /**
     * provides the id of the view model variable
     */
    abstract fun getViewModelVariableId(): Int

    /**
     * create your view model. called in onCreate.
     */
    abstract fun createViewModel(): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mRootView = mViewDataBinding.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewDataBinding.setVariable(getViewModelVariableId(), mViewModel)
        // Lets LiveData in the layout update the views. The pending bindings then run at once, so
        // the views show the model's values right away.
        mViewDataBinding.lifecycleOwner = viewLifecycleOwner
        mViewDataBinding.executePendingBindings()
        mViewModel.booleanEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                // true shows the progress dialog and false hides it. The work is posted and
                // isAdded is rechecked, since parentFragmentManager throws once the fragment is
                // detached.
                if (it) view.post {
                    if (isAdded) ProgressDialog.show(parentFragmentManager)
                } else view.post {
                    if (isAdded) ProgressDialog.hide(parentFragmentManager)
                }
            }
        }

        mViewModel.intEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                Snackbar.make(view, getString(it), Snackbar.LENGTH_SHORT).also { snackbar ->
                    if (it == ResourceIds3.noNetworkConnection) {
                        SnackbarStyler.style(snackbar, requireContext())?.show()
                    } else {
                        snackbar.show()
                    }
                }
            }
        }

        mViewModel.miscEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                Snackbar.make(view, it, Snackbar.LENGTH_SHORT).apply {
                    show()
                }
            }
        }

        mViewModel.objectEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                val errorDialog = ErrorDialog.newInstance(it)
                // Shown in the child fragment manager, so the error dialog belongs to this dialog
                // rather than to the activity.
                errorDialog.showIn(childFragmentManager)
            }
        }

        mViewModel.genericEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                startActivity(LoginActivity.createIntent(requireContext()))
                // Finishes this activity and those below it in the task that share its affinity,
                // so back does not return to the old screens.
                requireActivity().finishAffinity()
            }
        }
    }
}
