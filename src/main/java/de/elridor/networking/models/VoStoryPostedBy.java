/*
 * Holds the poster of a story as Gson reads it: first and last name, a string id and an image.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoStoryPostedBy {
    @Expose
    @SerializedName("first_name")
    String firstName;
    @Expose
    @SerializedName("last_name")
    String lastName;
    @Expose
    String id;
    @Expose
    VoUserImage image;
}
