package de.elridor.networking.models;

import java.util.List;

import oa.c_2;

public class VoComments {
  /**
   * Read from the "comments" key. No accessor is shown.
   */
  @c_2("comments")
  private List<VoComment> mComments;
}
