/*
 * Carries a document count as a primitive int, so it is never null and defaults to 0; Gson writes
 * it under documents.
 */
package de.elridor.events.model;

import com.google.gson.annotations.SerializedName;

public class EventDocument {


  @SuppressWarnings({"unused"})
  @SerializedName("documents")
  private int documents;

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
