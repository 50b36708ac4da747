package app.tags

/**
 * A participant's video track: its id and whether it is a screen share.
 */
data class ParticipantVideoTrack(
  val id: String,
  val isScreenShare: Boolean
)
