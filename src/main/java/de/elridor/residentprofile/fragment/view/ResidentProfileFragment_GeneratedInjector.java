package de.elridor.residentprofile.fragment.view;

/**
 * Fills the fields of a ResidentProfileFragment that already exists; the component behind Hilt_ResidentProfileFragment implements it.
 */
public interface ResidentProfileFragment_GeneratedInjector {
    void injectResidentProfileFragment(ResidentProfileFragment fragment);
}
