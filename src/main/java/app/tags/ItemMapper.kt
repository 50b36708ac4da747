/*
 * Maps a TrackItem to a ParticipantVideoTrack, keeping its id and screen-share flag.
 */
package app.tags

fun TrackItem.toModel(): ParticipantVideoTrack =
  ParticipantVideoTrack(
    id = id,
    isScreenShare = isScreenShare()
  )
