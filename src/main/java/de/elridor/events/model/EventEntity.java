/*
 * Collects entity-name strings as constants only, with no state or methods; kinds of user extend
 * user with a dot, as in user.employee and user.relative.
 */
package de.elridor.events.model;

/**
 * Event entity names api
 */
public class EventEntity {

  public static final String CASE = "case";
  public static final String COMMENT = "comment";
  public static final String SERVICE_INTEGRATION = "service-integration";

  public static final String POST = "post";

  public static final String USER = "user";
  public static final String USER_EMPLOYEE = "user.employee";
  public static final String USER_RELATIVE = "user.relative";

  public static final String RESIDENT = "resident";
}
