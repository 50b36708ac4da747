/*
 * Holds a header row's id and name. Two headers are equal when both fields match, and hashCode
 * mixes the same fields (id hash times 31 plus name hash), so equal headers hash alike.
 */
package app.people

class PeopleHeaderItem(private val id: Long, private val name: String) : PeopleListItem() {

    fun getId(): Long = id

    fun getName(): String = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeopleHeaderItem) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "PeopleHeaderItem(id=$id, name=$name)"
    }
}
