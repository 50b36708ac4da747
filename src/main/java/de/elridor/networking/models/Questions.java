/*
 * Request body with three boolean answers. Each serialized name matches its field name, so
 * renaming a field leaves the JSON keys unchanged.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.SerializedName;

public class Questions {

    @SerializedName("isLegalGuardian")
    private boolean isLegalGuardian;

    @SerializedName("declarationOfConsent")
    private boolean declarationOfConsent;

    @SerializedName("termsAndConditions")
    private boolean termsAndConditions;

    public Questions(boolean isLegalGuardian, boolean declarationOfConsent, boolean termsAndConditions) {
        this.isLegalGuardian = isLegalGuardian;
        this.declarationOfConsent = declarationOfConsent;
        this.termsAndConditions = termsAndConditions;
    }
}
