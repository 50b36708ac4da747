package detailcomponent;

import de.elridor.genericservice.detail.GenericServiceEditDialogFragment;

/**
 * Injects the fields of GenericServiceEditDialogFragment; its Hilt_ base casts the generated component to this type.
 */
public interface GenericServiceEditDialogFragmentInjector {
  void inject(GenericServiceEditDialogFragment target);
}
