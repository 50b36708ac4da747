/*
 * Wraps an on/off status string; ON and OFF are the provided values, but any string is stored.
 */
package de.elridor.events.model;

public class EventStatus {


  public static final String ON = "on";
  public static final String OFF = "off";


  @SuppressWarnings({"unused"})
  private final String status;

  public EventStatus(String status) {
    this.status = status;
  }
}
