/*
 * Wraps a list of comment models found under the JSON key comments.
 */
package de.elridor.networking.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoComments {
  @SerializedName("comments")
  private List<VoComment> mComments;
}
