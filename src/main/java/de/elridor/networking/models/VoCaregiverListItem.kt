/*
 * Describes one caregiver list entry whose fields Gson handles through Expose. The name parts are
 * private and can be read only as one string through getFullName, while id and the other
 * properties are read-only from outside.
 */
package de.elridor.networking.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoCaregiverListItem {
    @Expose
    var id = 0
        private set

    @Expose
    @SerializedName("firstName")
    private var firstName: String? = null

    @Expose
    @SerializedName("lastName")
    private var lastName: String? = null

    @Expose
    var profileImage: StoryProfileImageJson? = null
        private set

    @Expose
    var counts: CountsResponse? = null
        private set

    /**
     * Joins the private names with a space; a null part shows as the text null.
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }
}
