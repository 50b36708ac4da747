package app.api2

import de.elridor.networking.models.CommentJson

// Orders comments newest first by creation time.
class CommentCreatedOnComparator: Comparator<CommentJson> {
    /**
     * compareValues ranks null lowest, so comments without createdOn sort last.
     */
    override fun compare(
        item1: CommentJson,
        item2: CommentJson
    ) = compareValues(item2.createdOn, item1.createdOn)
}
