package app.complaint

/**
 * Per-position state of a comment row in CommentListAdapter: whether the row has been bound,
 * whether it was reported as on screen, and whether its "comment shown" event was already sent.
 * The adapter starts the one-second timer only for a bound row whose event is not yet sent.
 */
class CommentViewState {
    private var bound = false
    private var opened = false
    private var hidden = false

    // Called when the row is bound; bound rows may start the shown-timer.
    fun setVisible(visible: Boolean) {
        bound = visible
    }

    fun isAutoHideEnabled(): Boolean = bound

    // Called when the row is reported as on screen.
    fun setOpened(opened: Boolean) {
        this.opened = opened
    }

    fun isVisible(): Boolean = opened

    // Set once the comment was reported as shown, so it is reported only once.
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    fun isHidden(): Boolean = hidden
}
