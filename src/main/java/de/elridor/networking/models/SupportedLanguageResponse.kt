/*
 * Describes one supported language by its numeric id, language code and display name.
 */
package de.elridor.networking.models

data class SupportedLanguageResponse(
    val id: Int,
    val code: String,
    val name: String
) {
    companion object {
        /**
         * Preset German entry with id 1 and code "de", created once and shared through the
         * companion object.
         */
        val DEFAULT = SupportedLanguageResponse(
            id = 1,
            code = "de",
            name = "German",
        )
    }
}
