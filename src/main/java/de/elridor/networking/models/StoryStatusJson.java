/*
 * String values for a story's review status (pending, accepted or declined), plus a marker
 * annotation that is kept only in source.
 */
package de.elridor.networking.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StoryStatusJson {

  public static final String PENDING = "PENDING";
  public static final String ACCEPTED = "ACCEPTED";
  public static final String DECLINED = "DECLINED";

  @Retention(RetentionPolicy.SOURCE)
  public @interface StoryStatus {}
}
