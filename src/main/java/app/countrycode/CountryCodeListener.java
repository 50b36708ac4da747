package app.countrycode;

import de.elridor.countrycode.CountryCodeActivity;

public interface CountryCodeListener {
    /**
     * Callback invoked with the selection once a country code is chosen.
     */
    void onCountryCodeSelected(CountryCodeActivity countryCode);
}
