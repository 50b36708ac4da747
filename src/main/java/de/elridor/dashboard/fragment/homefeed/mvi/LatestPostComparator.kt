/*
 * Sorts feed items newest first by comparing b's createdAt against a's.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import newsletter.model.FeedItem

internal class LatestPostComparator : Comparator<FeedItem> {
    override fun compare(a: FeedItem, b: FeedItem): Int = compareValues(b.createdAt, a.createdAt)
}
