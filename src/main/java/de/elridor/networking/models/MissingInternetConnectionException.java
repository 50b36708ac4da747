/*
 * Reports a missing connection as an IOException with a fixed message.
 */
package de.elridor.networking.models;

import java.io.IOException;

public class MissingInternetConnectionException extends IOException {

    public MissingInternetConnectionException() {
        super("Missing internet connection!");
    }
}
