/*
 * Declares the hook that supplies dependencies to a CountryCodeFragment instance.
 */
package countrycode;

import de.elridor.countrycode.fragment.CountryCodeFragment;

public interface CountryCodeFragmentInjector {
  void inject(CountryCodeFragment target);
}
