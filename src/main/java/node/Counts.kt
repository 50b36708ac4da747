package node

import de.elridor.networking.models.NodesResponse
import de.elridor.networking.models.StoryResponse

/**
 * Holds both [NodesResponse] and [StoryResponse] in one packet.
 *
 * @property nodes [NodesResponse]
 * @property story [StoryResponse]
 */
data class Counts(private val nodes: NodesResponse, val story: StoryResponse)
