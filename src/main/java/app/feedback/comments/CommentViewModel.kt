/*
 * Holds the data bound into one comment row: the comment itself, a relative time string that the
 * adapter fills in, and a tint drawable loaded from resources at creation.
 */
package app.feedback.comments

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.resources.DrawableResources
import de.elridor.networking.models.services.FeedbackComment

class CommentViewModel(private val context: Context, val comment: FeedbackComment) {

    val timeText = MutableLiveData<String>()
    val tintColor = MutableLiveData<Drawable>(ContextCompat.getDrawable(context, DrawableResources.tintDrawable))

}
