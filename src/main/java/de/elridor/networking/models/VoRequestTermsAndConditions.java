/*
 * Request body for answering terms and conditions questions, identified either by an invitation
 * token or by a user id; each constructor sets one of these and leaves the other null.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.SerializedName;

public class VoRequestTermsAndConditions {
    @SerializedName("invitationToken")
    private String invitationToken;

    @SerializedName("questions")
    private Questions questions;
    @SerializedName("userId")
    private Integer userId;

    public VoRequestTermsAndConditions(String invitationToken, Questions questions) {
        this.invitationToken = invitationToken;
        this.questions = questions;
    }
    public VoRequestTermsAndConditions(Integer userId, Questions questions) {
        this.userId = userId;
        this.questions = questions;
    }
}
