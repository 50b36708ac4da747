/*
 * Describes one person row in the people lists, made only through Builder because the constructor
 * is private. Builder starts from defaults, the setters each overwrite one field, several under
 * more than one name, and build copies the current values into a new item. Several read-only
 * properties give the same values under other names.
 */
package node

import app.people.PeopleListItem

/**
 * A person in the people lists (residents, relatives, caregivers), built by the presenters with
 * [Builder] from the profile responses.
 */
class PeopleItem private constructor(
    val id: Long,
    val imageUrl: String?,
    val name: String,
    val status: String?,
    val isReInvitable: Boolean,
    val phone: String?,
    val storiesInTheCurrentMonth: Int,
    val unseenRelativeStories: Int,
    val nodes: List<NodeItem>,
    val interactorEnabled: Boolean,
    val isRelative: Boolean,
    val highlight: Boolean?,
    val counts: Counts?
) : PeopleListItem() {

    /**
     * userId and residentId both return id; neither is a separate value.
     */
    val userId: Long get() = id

    val residentId: Long get() = id

    val profileName: String get() = name

    /** Stories this month: from the counts when the list response carried them. */
    val count: Int? get() = counts?.story?.inTheCurrentMonth ?: storiesInTheCurrentMonth

    /**
     * Built anew on each read from count.
     */
    val statistics: Statistics get() = Statistics(StoryCounts(count ?: 0))

    class Statistics(val counts: StoryCounts)

    class StoryCounts(private val inTheCurrentMonth: Int) {
        fun getInTheCurrentMonth(): Int = inTheCurrentMonth
    }

    /**
     * Two items with the same id are equal even if name, status or counts differ, which matters
     * for sets and list diffing.
     */
    override fun equals(other: Any?): Boolean = other is PeopleItem && other.id == id

    override fun hashCode(): Int = id.hashCode()

    /**
     * With no setter called, build gives id 0, an empty name, no nodes and false flags.
     */
    class Builder private constructor() {
        private var id: Long = 0
        private var imageUrl: String? = null
        private var name: String = ""
        private var title: String? = null
        private var canReinvite = false
        private var phoneNumber: String? = null
        private var storiesInTheCurrentMonth = 0
        private var unseenRelativeStories = 0
        private var nodes: List<NodeItem> = emptyList()
        private var interactorEnabled = false
        private var isRelative = false
        private var highlight: Boolean? = null
        private var counts: Counts? = null

        fun id(id: Long) = apply { this.id = id }
        fun imageUrl(url: String?) = apply { imageUrl = url }
        fun image(url: String?) = imageUrl(url)
        fun profileImageUrl(url: String?) = imageUrl(url)
        // A null name is stored as an empty string, so name is never null.
        fun name(name: String?) = apply { this.name = name.orEmpty() }
        fun fullName(name: String?) = name(name)
        fun profileName(name: String?) = name(name)
        /** The status line under the name: "you", or the invitation state. */
        fun title(title: String?) = apply { this.title = title }
        // Sets the same field as title, which ends up as the item's status.
        fun status(status: String?) = title(status)
        // Becomes isReInvitable on the built item.
        fun canReinvite(canReinvite: Boolean) = apply { this.canReinvite = canReinvite }
        fun phoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun storiesInTheCurrentMonth(count: Int) = apply { storiesInTheCurrentMonth = count }
        fun unseenRelativeStories(count: Int) = apply { unseenRelativeStories = count }
        // A null list is stored as an empty one.
        fun nodes(nodes: List<NodeItem>?) = apply { this.nodes = nodes.orEmpty() }
        fun interactorEnabled(enabled: Boolean) = apply { interactorEnabled = enabled }
        fun isRelative(isRelative: Boolean) = apply { this.isRelative = isRelative }
        fun highlight(highlight: Boolean?) = apply { this.highlight = highlight }
        // When set, the story count in counts takes precedence over storiesInTheCurrentMonth in
        // count; with counts 3 and storiesInTheCurrentMonth 5, count is 3, and with no counts it
        // is 5.
        fun counts(counts: Counts?) = apply { this.counts = counts }

        // Arguments are passed by position, so their order must match the constructor's; the
        // builder can be reused, since each call makes a new item.
        fun build() = PeopleItem(
            id, imageUrl, name, title, canReinvite, phoneNumber, storiesInTheCurrentMonth,
            unseenRelativeStories, nodes, interactorEnabled, isRelative, highlight, counts
        )

        companion object {
            // Lets Java call create on Builder without going through the companion.
            @JvmStatic
            fun create() = Builder()

            fun aPeopleItem() = Builder()
        }
    }
}
