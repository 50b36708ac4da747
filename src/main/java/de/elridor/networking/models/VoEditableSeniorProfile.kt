package de.elridor.networking.models

import android.os.Parcel

class VoEditableSeniorProfile {

    var profileImage: StoryProfileImageJson? = null

    var first_name: String? = null

    var last_name: String? = null

    /**
     * Reads the first name and then the last name, so the parcel must hold them in that order;
     * profileImage stays null.
     */
    constructor(parcel: Parcel) : this() {
        first_name = parcel.readString()
        last_name = parcel.readString()
    }

    constructor()

    /**
     * Reports a change whenever a preview URL is present, without comparing it to an earlier
     * image.
     */
    fun imageHasChanged(): Boolean {
        if (profileImage?.preview?.url != null) {
            return true
        }
        return false
    }
}
