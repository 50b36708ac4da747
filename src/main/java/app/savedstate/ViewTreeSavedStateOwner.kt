package app.savedstate

import android.view.View

/**
 * Stores the saved state owner as a tag on this view.
 */
fun View.setOwner(owner: SavedStateOwner?) {
    // Passing null stores null under the same tag key.
    setTag(SavedStateTagKeys.ownerTag, owner)
}
