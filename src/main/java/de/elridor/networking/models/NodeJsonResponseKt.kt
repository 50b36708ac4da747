/*
 * Copies every NodeJsonResponse property, including treePath, into a new NodeItem and passes nulls
 * through unchanged.
 */
@file:JvmName("NodeJsonResponseKt")

package de.elridor.networking.models

import node.NodeItem

fun NodeJsonResponse.toNode(): NodeItem {
    return NodeItem(
        createdOn = this.createdOn,
        id = this.id,
        name = this.name,
        parentId = this.parentId,
        type = this.type,
        treePath = this.treePath
    )
}
