/*
 * Exception that wraps another throwable as its cause.
 */
package de.elridor.networking.upload.exception

class UploadPostMediaException(e: Throwable): Exception(e)
