/*
 * Holds the supported languages as one list in its items field.
 */
package de.elridor.networking.models

data class SupportedLanguageItemsResponse(
    val items: List<SupportedLanguageResponse>,
)
