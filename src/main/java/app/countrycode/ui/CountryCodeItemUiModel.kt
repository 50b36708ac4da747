/*
 * Binds a country row's label and selected flag, and forwards clicks to a callback.
 */
package app.countrycode.ui

class CountryCodeItemUiModel(
    val countryCode: String,
    val selected: Boolean,
    private val listener: () -> Unit
) {
    fun onClick() = listener()
}
