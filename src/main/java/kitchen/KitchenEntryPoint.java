package kitchen;

import de.elridor.kitchen.KitchenActivity;

/**
 * Injects the fields of KitchenActivity; its Hilt_ base casts the generated component to this type.
 */
public interface KitchenEntryPoint {
  void inject(KitchenActivity target);
}
