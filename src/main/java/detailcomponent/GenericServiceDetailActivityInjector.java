package detailcomponent;

import de.elridor.genericservice.detail.GenericServiceDetailActivity;

/**
 * Injects the fields of GenericServiceDetailActivity; its Hilt_ base casts the generated component to this type.
 */
public interface GenericServiceDetailActivityInjector {
  void inject(GenericServiceDetailActivity target);
}
