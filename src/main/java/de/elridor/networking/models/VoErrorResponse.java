/*
 * Models an error response body: an error object that holds a list of coded errors. Instances come
 * either from parse, which reads JSON with Gson, or from the static factories, each of which adds
 * one error with a fixed code. Callers inspect the result through getErrorCodes or the two message
 * checks. Each of these runs raw codes through NetworkingErrorCode.convert and copes with a
 * missing error object or list.
 */
package de.elridor.networking.models;

import static de.elridor.networking.models.NetworkingErrorCode.FIELD_INVALID;
import static de.elridor.networking.models.NetworkingErrorCode.FORBIDDEN;
import static de.elridor.networking.models.NetworkingErrorCode.INVALID_CREDENTIALS;
import static de.elridor.networking.models.NetworkingErrorCode.INVITE_EXISTS;
import static de.elridor.networking.models.NetworkingErrorCode.MISSING_INTERNET_ACCESS;
import static de.elridor.networking.models.NetworkingErrorCode.RESIDENT_IS_HARD_DELETED;
import static de.elridor.networking.models.NetworkingErrorCode.UNAUTHORISED;
import static de.elridor.networking.models.NetworkingErrorCode.UNKNOWN;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoErrorResponse {

  @SerializedName("error")
  private VoErrors mError = new VoErrors();

  /**
   * Private, so instances come only from the factories below or from Gson.
   */
  private VoErrorResponse() {}

  public static VoErrorResponse forbidden() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(FORBIDDEN));
    return r;
  }

  public static VoErrorResponse invalidCredentials() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(INVALID_CREDENTIALS));
    return r;
  }

  public static VoErrorResponse inviteExists() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(INVITE_EXISTS));
    return r;
  }

  public static VoErrorResponse missingInternetAccess() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(MISSING_INTERNET_ACCESS));
    return r;
  }

  public static VoErrorResponse residentIsHardDeleted() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(RESIDENT_IS_HARD_DELETED));
    return r;
  }

  /**
   * Factory method for creating an error response with an unknown error code.
   *
   * @param t Throwable used to get the error message.
   * @return An error response carrying the throwable's message.
   */
  public static VoErrorResponse throwable(Throwable t) {
    VoErrorResponse r = new VoErrorResponse();
    // Calls getMessage on t, so t must not be null; a throwable without a message leaves mMessage
    // null.
    r.mError.addError(new VoError(UNKNOWN, t.getMessage()));
    return r;
  }

  public static VoErrorResponse unauthorised() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(UNAUTHORISED));
    return r;
  }

  public static VoErrorResponse unknown() {
    VoErrorResponse r = new VoErrorResponse();
    r.mError.addError(new VoError(UNKNOWN));
    return r;
  }

  /**
   * Factory method for parsing a VoErrorResponse.
   *
   * @param responseBody Response body.
   * @return The error response or {@code null} if it could not be parsed.
   */
  public static VoErrorResponse parse(String responseBody) {
    VoErrorResponse voErrorResponse = null;
    try {
      voErrorResponse = new Gson().fromJson(responseBody, VoErrorResponse.class);
    } catch (JsonSyntaxException e) {
      // Malformed JSON is recorded in Crashlytics and not rethrown; the method then returns null.
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return voErrorResponse;
  }

  /**
   * Returns one converted code per error, in list order, or an empty list when there are no
   * errors. For example, raw codes [2101, 999] give [2101, -1].
   */
  public List<Integer> getErrorCodes() {
    List<Integer> codeList = new ArrayList<>();
    if (mError != null && mError.mErrors != null) {
      for (VoError voError : mError.mErrors) {
        int errCode = NetworkingErrorCode.convert(voError.mCode);
        codeList.add(errCode);
      }
    }
    return codeList;
  }

  public boolean isTermsAcceptedError() {
    if (mError != null && mError.mErrors != null) {
      for (VoError voError : mError.mErrors) {
        int errorCode = NetworkingErrorCode.convert(voError.mCode);
        // All three conditions must hold. The message check is a case-sensitive prefix match, so a
        // message with different capitalisation or a leading space does not count. The first
        // matching error ends the loop.
        if (errorCode == FIELD_INVALID
            && voError.mMessage != null
            && voError.mMessage.startsWith("Terms and conditions are already set")) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isUserAlreadyInvitedError() {
    if (mError != null && mError.mErrors != null) {
      for (VoError voError : mError.mErrors) {
        int errorCode = NetworkingErrorCode.convert(voError.mCode);
        // Same shape as the terms check above, but with a different message prefix; a
        // FIELD_INVALID error carrying any other message returns false.
        if (errorCode == FIELD_INVALID
            && voError.mMessage != null
            && voError.mMessage.startsWith("User with that email is already registered")) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Inner error object. Its JSON key for the status is spelled Status with a capital S.
   */
  public static class VoErrors {
    @SerializedName("Status")
    int mStatus = 0;

    @SerializedName("message")
    String mMessage = null;

    @SerializedName("errors")
    ArrayList<VoError> mErrors = new ArrayList<>();

    @SerializedName("timestamp")
    String mTimestamp = null;

    void addError(VoError err) {
      mErrors.add(err);
    }
  }

  /**
   * One coded error with an optional field name and message. If the JSON has no code, mCode stays
   * 0, and convert maps 0 to UNKNOWN.
   */
  public static class VoError {
    @SerializedName("code")
    int mCode;

    @SerializedName("field")
    String mFieldName = null;

    @SerializedName("message")
    String mMessage = null;

    /**
     * The code is passed as an Integer and unboxed, so passing null throws.
     */
    VoError(Integer code) {
      mCode = code;
    }

    VoError(Integer code, String msg) {
      mCode = code;
      mMessage = msg;
    }
  }
}
