/*
 * Defines integer error codes and maps raw codes onto them. convert returns its input when it
 * equals one of the listed constants, and UNKNOWN (-1) otherwise, so callers can compare against
 * the constants and ignore codes they don't know. Every negative code here is one that a
 * VoErrorResponse factory method builds.
 */
package de.elridor.networking.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkingErrorCode {

  public static final int UNAUTHORISED = -100;
  public static final int INVALID_CREDENTIALS = -200;
  public static final int FORBIDDEN = -300;
  public static final int MISSING_INTERNET_ACCESS = -400;
  public static final int RESIDENT_IS_HARD_DELETED = -500;

  /**
   * These three constants are package-private, yet convert still returns their values. Code
   * outside the package therefore sees raw numbers with no named constant to compare against.
   */
  static final int ACCOUNT_NOT_ACTIVATED = 1000;
  static final int ACCOUNT_SUSPENDED = 1001;
  public static final int INVITE_EXISTS = -50;

  static final int FIELD_EMPTY = 2100;
  public static final int FIELD_INVALID = 2101;
  public static final int MISSING_INVITE = 2004;
  public static final int NEW_AND_OLD_PASSWORDS_SHOULD_NOT_MATCH = 2006;
  public static final int PHONE_NUMBER_ALREADY_IN_USE = 2007;
  public static final int RESET_PASSWORD_REQUIRED = 2010;

  public static final int PASSWORD_NOT_COMPLEX_ENOUGH = 2000;
  public static final int PASSWORDS_DO_NOT_MATCH = 2001;
  public static final int TERMS_AND_CONDITIONS_NOT_ACCEPTED = 2002;
  public static final int PRIVACY_POLICY_NOT_ACCEPTED = 2003;

  /**
   * This is what convert returns for any code not listed. convert(-1) also ends up here, through
   * the default branch.
   */
  public static final int UNKNOWN = -1;

  private final int mId;

  /**
   * With source retention, the marker is dropped at compile time and cannot be read by reflection.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface AnnotationNetworkingErrorCode {}

  NetworkingErrorCode(int id) {
    mId = id;
  }

  /**
   * For example, convert(2101) returns 2101 (FIELD_INVALID) and convert(404) returns -1.
   */
  public static int convert(int value) {
    // Case labels must be distinct constants, so giving two listed codes the same value stops this
    // switch from compiling.
    switch (value) {
      case UNAUTHORISED:
        return UNAUTHORISED;
      case INVALID_CREDENTIALS:
        return INVALID_CREDENTIALS;
      case FORBIDDEN:
        return FORBIDDEN;
      case MISSING_INTERNET_ACCESS:
        return MISSING_INTERNET_ACCESS;
      case RESIDENT_IS_HARD_DELETED:
        return RESIDENT_IS_HARD_DELETED;
      case MISSING_INVITE:
        return MISSING_INVITE;
      case FIELD_EMPTY:
        return FIELD_EMPTY;
      case FIELD_INVALID:
        return FIELD_INVALID;
      case PHONE_NUMBER_ALREADY_IN_USE:
        return PHONE_NUMBER_ALREADY_IN_USE;
      case NEW_AND_OLD_PASSWORDS_SHOULD_NOT_MATCH:
        return NEW_AND_OLD_PASSWORDS_SHOULD_NOT_MATCH;
      case ACCOUNT_NOT_ACTIVATED:
        return ACCOUNT_NOT_ACTIVATED;
      case ACCOUNT_SUSPENDED:
        return ACCOUNT_SUSPENDED;
      case RESET_PASSWORD_REQUIRED:
        return RESET_PASSWORD_REQUIRED;
      case PASSWORD_NOT_COMPLEX_ENOUGH:
        return PASSWORD_NOT_COMPLEX_ENOUGH;
      case PASSWORDS_DO_NOT_MATCH:
        return PASSWORDS_DO_NOT_MATCH;
      case TERMS_AND_CONDITIONS_NOT_ACCEPTED:
        return TERMS_AND_CONDITIONS_NOT_ACCEPTED;
      case PRIVACY_POLICY_NOT_ACCEPTED:
        return PRIVACY_POLICY_NOT_ACCEPTED;
      case INVITE_EXISTS:
        return INVITE_EXISTS;
      default:
        return UNKNOWN;
    }
  }

}
