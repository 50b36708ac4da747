package countrycode2

/**
 * A row of the country list: a country or a header above a group of them.
 */
abstract class CountryListItem
