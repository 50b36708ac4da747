/*
 * Wraps a single changes count, boxed and fixed at construction; null is accepted.
 */
package de.elridor.events.model;

public class EventChanges {
  @SuppressWarnings({"unused"})
  private final Integer changes;

  public EventChanges(Integer changes){
    this.changes=changes;
  }
}
