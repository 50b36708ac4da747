/*
 * String values naming the content types a story can carry, such as document, audio, video, image,
 * text and application, plus a source-only marker annotation.
 */
package de.elridor.networking.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationStoryContentType {
  public static final String DOCUMENT = "DOCUMENT";
  public static final String AUDIO = "AUDIO";
  public static final String VIDEO = "VIDEO";
  public static final String IMAGE = "IMAGE";
  public static final String TEXT = "TEXT";
  public static final String APPLICATION = "APPLICATION";

  @Retention(RetentionPolicy.SOURCE)
  public @interface StoryContentType {}
}
