package createcomponent;

import de.elridor.genericservice.create.GenericServiceCreateFragment;

/**
 * Injects the fields of GenericServiceCreateFragment; its Hilt_ base casts the generated component to this type.
 */
public interface PostCreateFragmentInjector {
  void inject(GenericServiceCreateFragment target);
}
