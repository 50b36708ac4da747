/*
 * Response to posting a story: its id and the file ids found under the key file_ids.
 */
package de.elridor.networking.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoPostStoryResponse {
  int id;

  @SerializedName("file_ids")
  private List<Integer> fileIds = new ArrayList<>();
}
