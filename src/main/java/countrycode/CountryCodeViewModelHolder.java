/*
 * Returns the CountryCodeViewModel class name as a Dagger factory value, throwing if the provided
 * value is null.
 */
package countrycode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CountryCodeViewModelHolder implements Factory {
  public static String viewModelClassName() {
    return Preconditions.checkNotNullFromProvides(CountryCodeViewModelName.viewModelClassName());
  }
}
