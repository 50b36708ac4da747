package detailcomponent;

import de.elridor.genericservice.detail.GenericServiceDetailFragment;

/**
 * Injects the fields of GenericServiceDetailFragment; its Hilt_ base casts the generated component to this type.
 */
public interface GenericServiceDetailFragmentInjector {
  void inject(GenericServiceDetailFragment target);
}
