/*
 * Wraps one attempt count, boxed so it may be null, in a single attempts field.
 */
package de.elridor.events.model;

public class EventAttempts {
  @SuppressWarnings({"unused"})
  private final Integer attempts;

  public EventAttempts(Integer attempts){
    this.attempts=attempts;
  }
}
