/*
 * A comment model read from JSON: its id, its author, the senior it concerns, a posting time and
 * the message text.
 */
package de.elridor.networking.models;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class VoComment {
  @SerializedName("id")
  private String mId;

  @SerializedName("posted_by")
  private VoCommentPostedBy mPostedBy;

  @SerializedName("senior")
  private VoCommentSenior mSenior;

  /**
   * Stays 0 unless posted_on is present in the parsed data.
   */
  @SerializedName("posted_on")
  private long mPostedOn = 0;

  @SerializedName("message")
  private String mComment;


  /**
   * Identity rests only on the id, so two comments with the same id but different text are equal.
   * hashCode uses the same single field, which keeps hash-based collections consistent with
   * equals.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    final VoComment other = (VoComment) obj;
    return Objects.equals(mId, other.mId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mId);
  }

  @Override
  public String toString() {
    return "VoComment{"
        + "mId='"
        + mId
        + '\''
        + ", mPostedBy="
        + mPostedBy
        + ", mSenior="
        + mSenior
        + ", mPostedOn="
        + mPostedOn
        + ", mComment='"
        + mComment
        + '\''
        + '}';
  }
}
