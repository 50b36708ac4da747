/*
 * Image reference holding preview and full-image URLs, which can be created empty or from a
 * parcel.
 */
package de.elridor.networking.models

import android.os.Parcel

import com.google.gson.annotations.Expose

import app.util.UrlValidator

class VoUserImage() {

    @Expose
    var preview: String? = null
        private set

    @Expose
    var image: String? = null

    /**
     * Only image is read from the parcel, so preview stays null.
     */
    constructor(parcel: Parcel) : this() {
        image = parcel.readString()
    }

    fun previewIsValid(): Boolean = UrlValidator.isValidUrl(preview)
}
