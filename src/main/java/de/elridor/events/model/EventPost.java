/*
 * Holds a post type and an optional boxed position; the one-argument constructor leaves order
 * null.
 */
package de.elridor.events.model;

public class EventPost {

  public EventPost(Integer order, String type) {
    this.order = order;
    this.type = type;
  }

  public EventPost(String type) {
    this.type = type;
  }

  @SuppressWarnings({"unused"})
  private Integer order;

  @SuppressWarnings({"unused"})
  private String type;

}
