package se

import app.viewmodel.BaseViewModel

/**
 * The view model of the approve-all dialog (layout dialog_approve_all_action). The dialog's two
 * choices are sent as the clicked view through postView; the dialog reads them from viewEvents.
 */
class PendingPostActionsViewModelProvider : BaseViewModel()
