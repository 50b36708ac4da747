/*
 * Wraps a PostReactionItem with a Context for data binding. icon fetches the reaction drawable
 * again on every read.
 */
package app.reactions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.resources.DrawableResources
import de.elridor.networking.models.post.PostReactionItem

class ReactionItemData(private val context: Context, val reactionItem: PostReactionItem) {
    val icon: Drawable?
        get() = ContextCompat.getDrawable(context, DrawableResources.REACTION_ICON)
}
