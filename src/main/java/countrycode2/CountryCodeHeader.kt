/*
 * A section title row that sits among CountryCode entries as a CountryListItem.
 */
package countrycode2

data class CountryCodeHeader(
    val title: String,
) : CountryListItem() {
    companion object
}
