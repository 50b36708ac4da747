/*
 * Marks whether an upload is internal or external.
 */
package de.elridor.networking.models.post

enum class PostUploadType {
    INTERNAL,
    EXTERNAL
}
