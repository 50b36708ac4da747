package de.elridor.networking.models;

import oa.c_2;

public class VoDeleteDeviceToken {

    /**
     * Serialized under the key "token".
     */
    @c_2("token")
    private String deviceToken;

    public VoDeleteDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

}
