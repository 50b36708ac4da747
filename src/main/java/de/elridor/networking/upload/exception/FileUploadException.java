/*
 * Abstract checked base type for upload exceptions, so one catch of it covers every subtype.
 */
package de.elridor.networking.upload.exception;

public abstract class FileUploadException extends Exception {
}
