package de.elridor.residentprofile.view;

/**
 * Fills the fields of a ResidentProfileActivity that already exists; the component behind Hilt_ResidentProfileActivity implements it.
 */
public interface ResidentProfileActivity_GeneratedInjector {
    void injectResidentProfileActivity(ResidentProfileActivity activity);
}
