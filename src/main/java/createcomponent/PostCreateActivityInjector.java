package createcomponent;

import de.elridor.genericservice.create.GenericServiceCreateActivity;

/**
 * Injects the fields of GenericServiceCreateActivity; its Hilt_ base casts the generated component to this type.
 */
public interface PostCreateActivityInjector {
  void inject(GenericServiceCreateActivity target);
}
