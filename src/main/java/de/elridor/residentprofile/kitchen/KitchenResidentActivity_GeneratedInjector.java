package de.elridor.residentprofile.kitchen;

/**
 * Injects the fields of KitchenResidentActivity; its Hilt_ base casts the activity component to
 * this type, and the component implements it with injectKitchenResidentActivity.
 */
public interface KitchenResidentActivity_GeneratedInjector {
  void injectKitchenResidentActivity(KitchenResidentActivity activity);
}
