package app.tags

/**
 * A video track as listed: its id and whether it carries a shared screen.
 */
class TrackItem(
  val id: String,
  private val screenShare: Boolean
) {
  fun isScreenShare(): Boolean = screenShare
}
