/*
 * The senior a comment refers to: id, first and last name, and profile image. Equality and hashing
 * use id and names only.
 */
package de.elridor.networking.models;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class VoCommentSenior {
  @SerializedName("id")
  String mId;
  @SerializedName("first_name")
  String mFirstName;
  @SerializedName("last_name")
  String mLastName;
  @SerializedName("profileImage")
  private StoryProfileImageJson profileImage;

  /**
   * Equality needs the id and both names to match; profileImage is ignored, so two instances that
   * differ only in their image are equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    final VoCommentSenior other = (VoCommentSenior) obj;
    return Objects.equals(this.mId, other.mId)
        && Objects.equals(this.mFirstName, other.mFirstName)
        && Objects.equals(this.mLastName, other.mLastName);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so objects that are equal always produce
    // the same hash.
    return Objects.hash(mId, mFirstName, mLastName);
  }

  @Override
  public String toString() {
    // Unlike equals, this output includes profileImage.
    return "VoCommentSenior{"
        + "mId='"
        + mId
        + '\''
        + ", mFirstName='"
        + mFirstName
        + '\''
        + ", mLastName='"
        + mLastName
        + '\''
        + ", profileImage="
        + profileImage
        + '}';
  }
}
