/*
 * Exposes one complaint's thumbnails and local flag as LiveData for an item layout, and reports
 * clicks back with that same complaint.
 */
package app.complaint

import androidx.lifecycle.MutableLiveData
import de.elridor.networking.models.services.IntegrationComplaint

class ComplaintItemViewModel(

  private val story: IntegrationComplaint,
  private val listener: (IntegrationComplaint) -> Unit

) {

  val thumbnails = MutableLiveData(
    if (story.media.isNotEmpty()) story.media.map { it.thumbnail } else null
  )

  val localStory = MutableLiveData(story.isLocalStory)

  fun onClick() {
    listener(story)
  }

}
