/*
 * Wraps a list of NodeHierarchyJson trees under a single items field.
 */
package de.elridor.networking.models

data class NodesHierarchyJson(
    val items: List<NodeHierarchyJson>
)
