/*
 * Exception thrown when re-encoding a video fails or is cancelled.
 */
package de.elridor.networking.upload.exception

class CompressionException(message: String): Exception(message)
