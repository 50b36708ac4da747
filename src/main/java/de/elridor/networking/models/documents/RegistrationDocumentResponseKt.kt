/*
 * Converts a response into a RegistrationDocument by passing the id, content type and URL
 * positionally, so it drops applicableTo and createdOn.
 */
@file:JvmName("RegistrationDocumentResponseKt")

package de.elridor.networking.models.documents

import app.registration.RegistrationDocument

fun RegistrationDocumentResponse.toRegistrationDocument() = RegistrationDocument(
        id,
        document.contentType,
        document.url
)
