/*
 * Holds a story's recipient list and a show_internal flag, both read by Gson.
 */
package de.elridor.networking.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoStoryRecipients {

    @SerializedName("show_internal")
    private boolean showInternal;

    private List<VoRecipient> recipients;
}
