/*
 * Collects the string values that identify notification entity types, plus a marker annotation for
 * them. Names and values do not always match: FEEDBACK holds "LAUNDRY_COMPLAINT" and
 * FEEDBACK_COMMENT holds "LAUNDRY_COMPLAINT_COMMENT". Code should therefore compare incoming
 * values against these constants, not against their names.
 */
package de.elridor.networking.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationNotificationEntityType {

  public static final String STORY = "STORY";
  public static final String STORY_WAITING_FOR_REVIEW = "STORY_WAITING_FOR_REVIEW";
  public static final String STORY_COMMENT = "STORY_COMMENT";
  public static final String FEEDBACK = "LAUNDRY_COMPLAINT";
  public static final String FEEDBACK_COMMENT = "LAUNDRY_COMPLAINT_COMMENT";
  public static final String RESIDENT = "RESIDENT";
  public static final String NEWSLETTER = "NEWSLETTER";
  public static final String NEWSLETTER_CREATED = "NEWSLETTER_CREATED";
    public static final String GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION = "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION";
    public static final String GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT = "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT";
    public static final String VIDEO_CALL = "VIDEO_CALL";

  /**
   * With source retention, the marker is dropped at compile time and cannot be read by reflection.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface NotificationEntityType {}
}
