package app.complaint

/**
 * Per-position impression state of a row in ComplaintListAdapter: bound once the row was bound,
 * visible once it was reported on screen, impressionTracked once its impression was sent.
 */
class ImpressionState {
    var bound = false
    var visible = false
    var impressionTracked = false
}
