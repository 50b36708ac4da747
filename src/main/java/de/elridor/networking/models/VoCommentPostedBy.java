/*
 * Author of a comment: ids, user type, names, a relation id, a caregiver flag and a profile image.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.SerializedName;

public class VoCommentPostedBy {
  private Long id;
  private String userType;
  @SerializedName("first_name")
  String mFirstName;

  @SerializedName("last_name")
  String mLastName;

  @SerializedName("relation_id")
  int mRelationId;
  @SerializedName("is_caregiver")
  boolean isCaregiver;
  @SerializedName("profileImage")
  private StoryProfileImageJson profileImage;

  /**
   * Joins the two names with a space. A missing name shows up as the text null; for example, first
   * name A with no last name gives "A null".
   */
  public String getFullName() {
    return mFirstName + " " + mLastName;
  }
}
