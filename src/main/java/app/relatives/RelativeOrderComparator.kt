/*
 * Puts callable profiles first: negating the flag makes callable ones false, and false sorts
 * before true.
 */
package app.relatives

import app.model.profile.ProfileListItem

/** Orders callable relatives before non-callable ones. */
class RelativeOrderComparator : Comparator<ProfileListItem> {
    override fun compare(first: ProfileListItem, second: ProfileListItem): Int {
        return compareValues(!first.isCallable, !second.isCallable)
    }
}
