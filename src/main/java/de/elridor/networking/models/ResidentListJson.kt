/*
 * One page of resident records together with its pagination data.
 */
package de.elridor.networking.models

class ResidentListJson {
    var items: List<ResidentProfileJson>? = null
    var pagination: PaginationJson? = null
}
