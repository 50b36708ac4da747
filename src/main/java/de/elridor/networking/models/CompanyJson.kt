/*
 * Holds company fields and maps them to Company, passing all five in declaration order.
 */
package de.elridor.networking.models

data class CompanyJson(
        val id: Long,
        @JvmField val externalId: String,
        val name: String,
        val defaultLanguage: VoSupportedLanguagesList,
        val type: String
)

fun CompanyJson.toCompany() = Company(id, externalId, name, defaultLanguage, type)
