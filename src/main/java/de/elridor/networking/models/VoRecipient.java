/*
 * Holds one recipient as Gson reads it from JSON, mapping the snake_case name keys to fields; of
 * all the fields, only the id has a getter and setter.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoRecipient {
    @SerializedName("first_name")
    @Expose
    String firstName;
    @SerializedName("last_name")
    @Expose
    String lastName;
    @Expose
    long id;
    @Expose
    VoUserImage image;
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
