/*
 * String values marking a story as external or internal, plus a marker annotation that is kept
 * only in source.
 */
package de.elridor.networking.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StoryTypeJson {

  public static final String EXTERNAL = "EXTERNAL";
  public static final String INTERNAL = "INTERNAL";

  @Retention(RetentionPolicy.SOURCE)
  public @interface StoryType {}
}
