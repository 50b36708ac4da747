package node

import app.people.PeopleListItem

/**
 * A person in the people lists (residents, relatives, caregivers), built by the presenters with
 * [Builder] from the profile responses.
 */
class PeopleItem private constructor(
    val id: Long,
    val imageUrl: String?,
    val profileName: String,
    val status: String?,
    val canReinvite: Boolean,
    val phoneNumber: String?,
    val storiesInTheCurrentMonth: Int,
    val unseenRelativeStories: Int,
    val nodes: List<NodeItem>,
    val interactorEnabled: Boolean,
    val isRelative: Boolean,
    val highlight: Boolean?
) : PeopleListItem() {

    val name: String get() = profileName

    /** The story count shown next to the name. */
    val count: Int? get() = storiesInTheCurrentMonth

    val statistics: Statistics get() = Statistics(StoryCounts(storiesInTheCurrentMonth))

    class Statistics(val counts: StoryCounts)

    class StoryCounts(private val inTheCurrentMonth: Int) {
        fun getInTheCurrentMonth(): Int = inTheCurrentMonth
    }

    override fun equals(other: Any?): Boolean = other is PeopleItem && other.id == id

    override fun hashCode(): Int = id.hashCode()

    class Builder private constructor() {
        private var id: Long = 0
        private var imageUrl: String? = null
        private var name: String = ""
        private var status: String? = null
        private var canReinvite = false
        private var phoneNumber: String? = null
        private var storiesInTheCurrentMonth = 0
        private var unseenRelativeStories = 0
        private var nodes: List<NodeItem> = emptyList()
        private var interactorEnabled = false
        private var isRelative = false
        private var highlight: Boolean? = null

        fun id(id: Long) = apply { this.id = id }
        fun profileImageUrl(url: String?) = apply { imageUrl = url }
        fun profileName(name: String?) = apply { this.name = name.orEmpty() }
        fun status(status: String?) = apply { this.status = status }
        fun canReinvite(canReinvite: Boolean) = apply { this.canReinvite = canReinvite }
        fun phoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun storiesInTheCurrentMonth(count: Int) = apply { storiesInTheCurrentMonth = count }
        fun unseenRelativeStories(count: Int) = apply { unseenRelativeStories = count }
        fun nodes(nodes: List<NodeItem>?) = apply { this.nodes = nodes.orEmpty() }
        fun interactorEnabled(enabled: Boolean) = apply { interactorEnabled = enabled }
        fun isRelative(isRelative: Boolean) = apply { this.isRelative = isRelative }
        fun highlight(highlight: Boolean?) = apply { this.highlight = highlight }

        fun build() = PeopleItem(
            id, imageUrl, name, status, canReinvite, phoneNumber, storiesInTheCurrentMonth,
            unseenRelativeStories, nodes, interactorEnabled, isRelative, highlight
        )

        companion object {
            fun aPeopleItem() = Builder()
        }
    }
}
