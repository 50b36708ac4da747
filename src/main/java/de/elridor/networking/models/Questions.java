package de.elridor.networking.models;

import oa.c_2;

public class Questions {

    /**
     * Each JSON key matches its field name, and false values are sent as given.
     */
    @c_2("isLegalGuardian")
    private boolean isLegalGuardian;

    @c_2("declarationOfConsent")
    private boolean declarationOfConsent;

    @c_2("termsAndConditions")
    private boolean termsAndConditions;

    public Questions(boolean isLegalGuardian, boolean declarationOfConsent, boolean termsAndConditions) {
        this.isLegalGuardian = isLegalGuardian;
        this.declarationOfConsent = declarationOfConsent;
        this.termsAndConditions = termsAndConditions;
    }
}
