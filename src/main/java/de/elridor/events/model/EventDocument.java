package de.elridor.events.model;

import oa.c_2;

public class EventDocument {


  @SuppressWarnings({"unused"})
  @c_2("documents")
  private int documents;

  /**
   * The count is a primitive int, so it can be zero but never null.
   */
  public EventDocument(int documents) {
    this.documents = documents;
  }

  @Override
  public String toString() {
    return "EventDocument{" +
        "documents='" + documents +
        '}';
  }
}
