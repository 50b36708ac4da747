package answerview

import ui.base.BaseView

/**
 * The incoming-call screen, as its presenter sees it.
 */
interface CallAnswerView : BaseView
