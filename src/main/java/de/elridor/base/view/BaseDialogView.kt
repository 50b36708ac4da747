/*
 * Bottom-sheet dialog base whose sheet opens fully expanded and which replaces any fragment
 * already shown under the same tag. Progress and error calls are ignored here. Messages go to the
 * hosting BaseActivity as snackbars and are dropped when the host is another activity.
 */
package de.elridor.base.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import analytics.AnalyticsEventSender
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ui.base.BaseView

open class BaseDialogView : BottomSheetDialogFragment(), BaseView {

    /**
     * Set in onAttach only when the host is a BaseActivity; otherwise it stays null.
     */
    private var activity: BaseActivity? = null

    @Inject
    lateinit var events: AnalyticsEventSender

    protected val baseActivity get() = activity

    companion object {
        /**
         * Finds the sheet view by the Material design_bottom_sheet id and sets its behavior to
         * expanded, so the sheet opens at full height instead of its peek height.
         */
        private fun expandOnShow(dialog: Dialog, di: DialogInterface) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun hideProgress() {
        // do nothing here.
    }

    override fun showProgress() {
        // do nothing here.
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // removes a fragment already added under the same tag before showing this one
        val transaction: FragmentTransaction = manager.beginTransaction()
        val prevFragment: Fragment? = manager.findFragmentByTag(tag)
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        // Adds this dialog and commits the same transaction, so the old fragment's removal and the
        // new show apply together.
        show(transaction, tag)
    }

    override fun showError(messageResId: Int) {
        // Do nothing here
    }

    override fun showMessage(messageResId: Int) {
        baseActivity?.showMessage(messageResId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            this.activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Expands the bottom sheet when the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set as the show listener because the sheet view exists by then for expandOnShow to find.
        dialog.setOnShowListener { di -> expandOnShow(dialog, di) }
        return dialog
    }
}
