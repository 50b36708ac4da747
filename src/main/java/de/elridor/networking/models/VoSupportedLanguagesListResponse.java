/*
 * Reads the items array of a supported-languages response into a list, which getList returns, or
 * null when the key is absent.
 */
package de.elridor.networking.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoSupportedLanguagesListResponse {
    @SerializedName("items")
    private List<VoSupportedLanguagesList> voSupportedLanguagesList;

    public List<VoSupportedLanguagesList> getList() {
        return voSupportedLanguagesList;
    }

}
