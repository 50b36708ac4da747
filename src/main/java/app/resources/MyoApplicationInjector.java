/*
 * Contract for injecting dependencies into a MyoApplication instance's fields.
 */
package app.resources;

import de.elridor.MyoApplication;

public interface MyoApplicationInjector {
  void inject(MyoApplication myoApplication);
}
