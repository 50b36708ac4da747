/*
 * Request body that sends a device token under the JSON key token.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.SerializedName;

public class VoDeleteDeviceToken {

    @SerializedName("token")
    private String deviceToken;

    public VoDeleteDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

}
