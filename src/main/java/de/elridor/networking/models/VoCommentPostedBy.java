package de.elridor.networking.models;

import oa.c_2;

public class VoCommentPostedBy {
  private Long id;
  private String userType;
  @c_2("first_name")
  String mFirstName;

  @c_2("last_name")
  String mLastName;

  @c_2("relation_id")
  int mRelationId;
  @c_2("is_caregiver")
  boolean isCaregiver;
  @c_2("profileImage")
  private StoryProfileImageJson profileImage;

  public String getFullName() {
    // A null part is printed as "null". For example, first name "X" and last name null give "X
    // null".
    return mFirstName + " " + mLastName;
  }
}
