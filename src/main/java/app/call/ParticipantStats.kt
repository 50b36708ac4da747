package app.call

import com.twilio.video.Participant
import com.twilio.video.RemoteParticipant
import com.twilio.video.StatsReport

/**
 * One round of call statistics with the participants they belong to.
 */
data class ParticipantStats(
    val remoteParticipants: List<RemoteParticipant>,
    val participants: Map<String, Participant>,
    val statsReports: List<StatsReport>,
)
