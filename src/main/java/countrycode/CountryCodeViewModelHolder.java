package countrycode;

import app.di.CountryCodeViewModelProvider;
import app.di.Providers;

public abstract class CountryCodeViewModelHolder implements CountryCodeViewModelProvider {
  public static String viewModelClassName() {
    // Whatever is registered under that key is cast to String, so any other type throws
    // ClassCastException.
    return (String) Providers.get(CountryCodeViewModelName.viewModelClassName());
  }
}
