package de.elridor.networking.models

import android.os.Parcel

import com.google.gson.annotations.Expose as a_2

import app.util.UrlValidator

class VoUserImage() {

    @a_2
    var preview: String? = null
        private set

    @a_2
    var image: String? = null

    /**
     * Restores only image from the parcel; preview stays null.
     */
    constructor(parcel: Parcel) : this() {
        image = parcel.readString()
    }

    fun previewIsValid(): Boolean = UrlValidator.isValidUrl(preview)
}
