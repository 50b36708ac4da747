package node

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.NodeHierarchyJson

/**
 * Properties of a node.
 *
 * @property [createdOn] When the node was created.
 * @property [id] The nodes unique identifier.
 * @property [name] Nodes' name.
 * @property [parentId] The unique identifier for the parent node.
 * @property [type] node type, e.g. EXTERNAL.
 * @property [parentName] The nodes parent name.
 * @property [treePath] Tree path of the node.
 * @property [isAccessible] Whether the node is accessible.
 */
data class NodeItem(
    private val createdOn: String? = null,
    val id: Long? = null,
    val name: String? = null,
    val parentId: Long? = null,
    private val type: String? = null,
    var parentName: String? = null,
    val treePath: String? = null,
    val isAccessible: Boolean = false
) : Parcelable {

    companion object TreeBuilder {

        @JvmField val CREATOR: Parcelable.Creator<NodeItem> = NodeItemCreator()

        /**
         * Depth-first, pre-order search returning the first node whose id matches; children are
         * searched before later siblings.
         */
        private fun findNode(list: List<NodeHierarchyJson>, nodeId: Long): NodeHierarchyJson? {
            list.forEach { node ->
                if (node.id == nodeId) return node
                if (!node.children.isNullOrEmpty()) {
                    // A miss inside a subtree continues with the next sibling rather than ending
                    // the search.
                    return findNode(node.children, nodeId)?: return@forEach
                }
            }
            return null
        }

        /**
         * Builds a [NodeItem] for every id in [nodeIds] that is found in [treeNodes].
         * Returns an empty list unless [type] is EXTERNAL and both lists hold entries.
         *
         * @param[nodeIds] a list of node ids
         * @param[treeNodes] the nodes from the getHierarchy request
         * @param[type] node type
         */
        fun buildNodeItems(
            nodeIds: List<Number>,
            treeNodes: List<NodeHierarchyJson>?,
            type: String
        ): List<NodeItem> {
            // Case-sensitive match; any other type yields no items.
            if (type != "EXTERNAL") return emptyList()
            if (nodeIds.isEmpty() || treeNodes.isNullOrEmpty()) return emptyList()
            // Keeps nodeIds order, drops ids not in the tree and repeats duplicates. Fractional
            // ids truncate, e.g. 7.9 becomes 7. Only id, name and isAccessible are copied.
            return nodeIds.mapNotNull { node ->
                (treeNodes.let { list ->
                    findNode(list, node.toLong())
                })?.let {treeNode ->
                    NodeItem(
                        id = treeNode.id,
                        name = treeNode.name,
                        isAccessible = treeNode.isAccessible
                    )
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eight fields, private ones included, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is NodeItem)
            return false
        if (createdOn != other.createdOn)
            return false
        if (id != other.id)
            return false
        if (name != other.name)
            return false
        if (parentId != other.parentId)
            return false
        if (type != other.type)
            return false
        if (parentName != other.parentName)
            return false
        if (treePath != other.treePath)
            return false
        return isAccessible == other.isAccessible
    }

    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        // parentName is mutable, so changing it alters the hash of an item already held in a
        // hash-based collection.
        var result = createdOn?.hashCode() ?: 0
        result = result * 31 + (id?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (parentId?.hashCode() ?: 0)
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (parentName?.hashCode() ?: 0)
        result = result * 31 + (treePath?.hashCode() ?: 0)
        result = result * 31 + (if (isAccessible) 1 else 0)
        return result
    }

    override fun toString(): String =
        "NodeItem(createdOn=$createdOn, id=$id, name=$name, parentId=$parentId, type=$type, parentName=$parentName, treePath=$treePath, isAccessible=$isAccessible)"

    /**
     * A nullable Long is written as a 0/1 presence flag, followed by the value only when present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(createdOn)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeString(name)
            if (parentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(parentId)
            }
            writeString(type)
            writeString(parentName)
            writeString(treePath)
            writeInt(if (isAccessible) 1 else 0)
        }
    }

    class NodeItemCreator : Parcelable.Creator<NodeItem> {

        override fun createFromParcel(parcel: Parcel): NodeItem {
            // Named arguments evaluate in the order written, so this list must mirror
            // writeToParcel's field order exactly.
            return NodeItem(
                createdOn = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                name = parcel.readString(),
                parentId = if (parcel.readInt() == 0) null else parcel.readLong(),
                type = parcel.readString(),
                parentName = parcel.readString(),
                treePath = parcel.readString(),
                isAccessible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NodeItem?> {
            return arrayOfNulls(size)
        }
    }
}
