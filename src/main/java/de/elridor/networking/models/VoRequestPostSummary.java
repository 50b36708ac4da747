/*
 * Request body for posting a summary with a description, files, recipient ids and a type id; the
 * two setters stop a post from being both internal and addressed to recipients.
 */
package de.elridor.networking.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoRequestPostSummary {
    @Expose
    @SerializedName("description")
    private String comment = "";
    @Expose
    private List<VoRequestFile> files = new ArrayList<>();
    @Expose
    @SerializedName("recipient_ids")
    private List<Long> recipientIds = new ArrayList<>();

    @SerializedName("is_internal")
    private boolean isInternal;
    @Expose
    @SerializedName("type_id")
    private String typeId;

    public boolean isInternal() {
        return isInternal;
    }

    /**
     * Rejects any call while recipient ids are present, whatever the argument, so the flag can
     * change only on a post that has no recipients.
     */
    public void setIsInternal(boolean isInternal) {
        if (recipientIds.size() > 0) {
            throw new UnsupportedOperationException("Cannot have recipients and internal user");
        }
        this.isInternal = isInternal;
    }

    /**
     * An empty list is accepted even for an internal post, but a non-empty one is rejected once
     * the internal flag is true; the list is stored as given.
     */
    public void setRecipientIds(List<Long> recipientIds) {
        if (isInternal && recipientIds.size() > 0) {
            throw new UnsupportedOperationException("Cannot have recipients and internal user");
        }
        this.recipientIds = recipientIds;
    }
}
