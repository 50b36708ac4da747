/*
 * Declares one inject entry point for the generic service list fragment.
 */
package app.genericservice;

import de.elridor.genericservice.list.GenericServiceListFragment;

public interface ListFragmentInjector {
   void inject(GenericServiceListFragment fragment);
}
