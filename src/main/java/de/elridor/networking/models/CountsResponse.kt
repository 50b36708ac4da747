/*
 * Pairs a nodes response with a story response; both are required and non-null.
 */
package de.elridor.networking.models

data class CountsResponse(
        val nodes: NodesResponse,
        val story: StoryResponse

)
