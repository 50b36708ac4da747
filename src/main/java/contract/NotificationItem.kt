package contract

import ui.base.BaseView

/**
 * The post options screen as its presenter sees it: the edit and delete buttons it may reveal, and
 * the confirmation that a post was deleted.
 */
interface NotificationItem : BaseView {

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun onPostDeleteConfirmed(postId: Long)

    fun showEditButton()

    fun showSubmitButton()
}
