/*
 * Checked exception with no state that extends Exception directly, so catching FileUploadException
 * does not catch it.
 */
package de.elridor.networking.upload.exception;

public class UploadJobException extends Exception {
}
