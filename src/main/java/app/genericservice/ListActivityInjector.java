/*
 * Declares one inject entry point for the generic service list activity.
 */
package app.genericservice;

import de.elridor.genericservice.list.GenericServiceListActivity;

public interface ListActivityInjector {
   void inject(GenericServiceListActivity target);
}
