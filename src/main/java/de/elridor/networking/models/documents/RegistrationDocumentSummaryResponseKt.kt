/*
 * Maps a summary response by converting each document with toRegistrationDocument. A null
 * declarationOfConsent stays null through the safe call. The arguments are positional and must
 * follow the constructor's order.
 */
@file:JvmName("RegistrationDocumentSummaryResponseKt")

package de.elridor.networking.models.documents

import app.registration.RegistrationDocumentSummary

fun RegistrationDocumentSummaryResponse.toRegistrationDocumentSummary() = RegistrationDocumentSummary(
        declarationOfConsent?.toRegistrationDocument(),
        guidelines.toRegistrationDocument(),
        privacyPolicy.toRegistrationDocument(),
        termsOfUse.toRegistrationDocument())
