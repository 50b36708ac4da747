package de.elridor.networking.models

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

class VoCaregiverListItem {
    @a_2
    var id = 0
        private set

    /**
     * Names stay private and can only be read through getFullName.
     */
    @a_2
    @c_2("firstName")
    private var firstName: String? = null

    @a_2
    @c_2("lastName")
    private var lastName: String? = null

    @a_2
    var profileImage: StoryProfileImageJson? = null
        private set

    @a_2
    var counts: CountsResponse? = null
        private set

    /**
     * Null parts print as "null".
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }
}
