/*
 * Checked exception with no extra state that callers can catch through its FileUploadException
 * base type.
 */
package de.elridor.networking.upload.exception;

public class FileUploadStatusException extends FileUploadException {
}
