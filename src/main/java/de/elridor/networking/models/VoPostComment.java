/*
 * Request body carrying a comment message.
 */
package de.elridor.networking.models;

public class VoPostComment {
  String message;

  public VoPostComment(String message) {
    this.message = message;
  }
}
