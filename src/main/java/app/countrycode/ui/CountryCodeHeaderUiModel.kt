/*
 * Holds the already-localized title text bound to a country-code section header.
 */
package app.countrycode.ui

class CountryCodeHeaderUiModel(val title: String)
