/*
 * Mutable node record whose properties are all nullable, with hand-written equality, hash code and
 * string form over five of its six properties.
 */
package de.elridor.networking.models

class NodeJsonResponse {
    var createdOn: String? = null
    var id: Long? = null
    var name: String? = null
    var parentId: Long? = null
    var treePath: String? = null
    var type: String? = null

    // treePath is not part of equality, hash code or string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means an instance of a subclass is never equal to an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as NodeJsonResponse

        if (createdOn != other.createdOn) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (parentId != other.parentId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals with multiplier 31 and counts a null
        // field as 0, so a record with every field null hashes to 0.
        var result = createdOn?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NodeJsonResponse(createdOn=$createdOn, id=$id, name=$name, parentId=$parentId, type=$type)"
    }
}
