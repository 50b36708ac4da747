/*
 * Carries a device token registration request that Gson writes under the keys token, languageId
 * and platform; the constructor sets every value and there are no setters.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.SerializedName;

public class VoRegisterDeviceToken {

    @SerializedName("token")
    private String deviceToken;
    @SerializedName("languageId")
    private Integer languageId;
    @SerializedName("platform")
    private String devicePlatform;

    public VoRegisterDeviceToken(String deviceToken, Integer languageId, String devicePlatform) {
        this.deviceToken = deviceToken;
        this.languageId = languageId;
        this.devicePlatform = devicePlatform;
    }
}
