/*
 * Checked exception with no state, a subtype of FileUploadException so callers can catch it
 * together with the other upload failures.
 */
package de.elridor.networking.upload.exception;

public class FileAlreadyUploadedException extends FileUploadException {

}
