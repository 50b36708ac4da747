package de.elridor.residentprofile.fragment.relativelist.view;

/**
 * Fills the fields of a RelativeListPopupFragment that already exists; the component behind Hilt_RelativeListPopupFragment implements it.
 */
public interface RelativeListPopupFragment_GeneratedInjector {
    void injectRelativeListPopupFragment(RelativeListPopupFragment fragment);
}
