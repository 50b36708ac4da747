/*
 * Binding model for one feedback-status filter row. It exposes the status's localized label and
 * text color as LiveData, and hands its status to the listener when clicked.
 */
package app.ui.filter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.getName
import de.elridor.networking.models.services.getTextColor

class FeedbackItem(
    private val context: Context,
    private val status: FeedbackStatus,
    val selected: Boolean,
    private val listener: (FeedbackStatus) -> Unit,
) {
    val label = MutableLiveData(
        status.getName(context)
    )
    /**
     * Resolved once from the status's color resource at construction, so showing a different color
     * needs a new FeedbackItem.
     */
    val textColor = MutableLiveData(
        ContextCompat.getColor(context, status.getTextColor())
    )

    fun onClick() {
        listener(status)
    }
}
