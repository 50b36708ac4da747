/*
 * Pairs a type string, for which TEXT and LIKE are the provided values, with a comment id. Gson
 * writes the id under comment-id and the type under its field name.
 */
package de.elridor.events.model;

import com.google.gson.annotations.SerializedName;

public class EventComment {
  public static final String TEXT = "text";
  public static final String LIKE = "like";

  private String type;

  @SuppressWarnings({"unused"})
  @SerializedName("comment-id")
  private Long commentId;

  public EventComment(String type, Long commentId){
    this.type=type;
    this.commentId=commentId;
  }

  @Override
  public String toString() {
    return "EventComment{" +
        "type='" + type + '\'' +
        ", commentId=" + commentId +
        '}';
  }
}
