/*
 * Supplies the fully qualified CountryCodeViewModel class name as a constant string.
 */
package countrycode;

public abstract class CountryCodeViewModelName {
  public static String viewModelClassName() {
    return "de.elridor.countrycode.fragment.CountryCodeViewModel";
  }
}
