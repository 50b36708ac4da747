package app.stories

import contract.NotificationItem
import presenter.base.BaseView

/**
 * The post options presenter: binds the screen to a post and deletes it.
 */
interface NotificationItemPresenter : BaseView {

    fun selectItem(itemId: Long)

    fun bindItem(itemView: NotificationItem, itemId: Long)

    fun detach() = onDetach()
}
