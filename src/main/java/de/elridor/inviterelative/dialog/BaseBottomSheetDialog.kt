package de.elridor.inviterelative.dialog

import de.elridor.base.view.BaseDialogView

/**
 * The invite flow's bottom sheets: a BaseDialogView that its buttons close with dismissDialog.
 */
open class BaseBottomSheetDialog : BaseDialogView() {

    fun dismissDialog() {
        dismiss()
    }
}
