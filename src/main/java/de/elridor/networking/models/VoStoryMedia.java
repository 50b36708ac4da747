/*
 * Describes one story media item read by Gson, with an id, original and preview quality values, a
 * location and a preview; only location and preview have getters.
 */
package de.elridor.networking.models;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoStoryMedia {

    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("original_quality")
    private String originalQuality;
    @Expose
    @SerializedName("preview_quality")
    private String previewQuality;
    @Expose
    private String location;
    @Expose
    private String preview;

    /**
     * Reads the fields from a Parcel in the order id, original quality, preview quality, location,
     * preview, so whatever writes the Parcel must use the same order.
     */
    private VoStoryMedia(Parcel in) {
        id = in.readInt();
        originalQuality = in.readString();
        previewQuality = in.readString();
        location = in.readString();
        preview = in.readString();
    }

    public String getLocation() {
        return location;
    }

    public String getPreview() {
        return preview;
    }
}
