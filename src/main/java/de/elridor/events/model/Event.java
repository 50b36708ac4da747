/*
 * Holds one analytics event record as Gson-mapped fields, together with a catalogue of event-name
 * strings. Callers fill it field by field through setters, since there are no getters and no
 * constructor arguments. Gson reads the private fields by reflection and writes them under the
 * snake_case keys given by @SerializedName. Every field is a reference type, so any field left
 * unset stays null, and under Gson's default settings it is left out of the JSON. toString lists
 * every field for logging.
 */
package de.elridor.events.model;

import com.google.gson.annotations.SerializedName;

public class Event {
  /**
   * Gson uses the annotation string, not the Java name, as the JSON key; renaming the field
   * changes nothing on the wire, but editing the string does.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("client_id")
  private String clientId;
  /**
   * ds and ts keep their keys spelled exactly like the fields; both are free-form strings that
   * nothing here parses or formats.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("ds")
  private String ds;
  @SuppressWarnings({"unused"})
  @SerializedName("ts")
  private String ts;
  /**
   * This key is separate from ts; the class never derives one from the other, so each must be set
   * on its own.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("ts_local")
  private String tsLocal;
  /**
   * A plain string with no check against the name constants below, so any value passes through.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("event_name")
  private String eventName;
  /**
   * Free-form like the rest; no set of allowed environment values is defined here.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("environment")
  private String environment;
  @SuppressWarnings({"unused"})
  @SerializedName("app_version")
  private String appVersion;
  @SuppressWarnings({"unused"})
  @SerializedName("os_language")
  private String osLanguage;
  @SuppressWarnings({"unused"})
  @SerializedName("product_language")
  private String productLanguage;
  /**
   * deviceId is kept apart from clientId and userId, and each key is written independently.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("device_id")
  private String deviceId;
  /**
   * windowSession and session are independent fields; setting one does not touch the other.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("window_session")
  private String windowSession;
  @SuppressWarnings({"unused"})
  @SerializedName("session")
  private String session;
  @SuppressWarnings({"unused"})
  @SerializedName("user_id")
  private String userId;
  /**
   * os and osVersion are separate keys, so a reader must combine them itself.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("os")
  private String os;
  @SuppressWarnings({"unused"})
  @SerializedName("os_version")
  private String osVersion;
  @SuppressWarnings({"unused"})
  @SerializedName("device_type")
  private String deviceType;
  @SuppressWarnings({"unused"})
  @SerializedName("device_vendor")
  private String deviceVendor;

  @SuppressWarnings({"unused"})
  @SerializedName("device_model")
  private String deviceModel;

  /**
   * Stored and serialized exactly as given, with no formatting or validation.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("ip_address")
  private String ipAddress;

  @SuppressWarnings({"unused"})
  @SerializedName("mobile_provider")
  private String mobileProvider;

  /**
   * A boxed Boolean has three states: true, false, or null when unset. null is what toString
   * prints and what default Gson omits.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("active_internet")
  private Boolean activeInternet;
  /**
   * The class does not require entityName and entityId together; either may be set alone.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("entity_name")
  private String entityName;

  /**
   * A boxed Long, so an unset id stays null rather than 0; toString prints it without quotes.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("entity_id")
  private Long entityId;

  /**
   * Carried as one string, so any structured extras must already be encoded before setExtraParams;
   * Gson writes it as a JSON string, not as a nested object.
   */
  @SuppressWarnings({"unused"})
  @SerializedName("extra_params")
  private String extraParams;

  /**
   * Event-name constants follow a dotted area.action pattern, for example app.open. Each is a
   * compile-time String constant inlined into callers, so changing a value means recompiling them.
   */
  public static final String APP_OPEN = "app.open";
  public static final String APP_IN_FOREGROUND = "app.in-foreground";
  public static final String APP_IN_BACKGROUND = "app.in-background";

  public static final String LOGOUT_SHOWN = "logout.modal-shown";
  public static final String LOGOUT_PUSHED= "logout.pushed";

  /**
   * Help and home names pair a shown value with the actions recorded on that screen.
   */
  public static final String HELP_SHOWN = "help.shown";
  public static final String HELP_PHONE_PUSHED = "help.phone-pushed";
  public static final String HELP_EMAIL_PUSHED = "help.email-pushed";

  public static final String HOME_SHOWN = "home.shown";
  public static final String HOME_REFRESHED = "home.refreshed";

  public static final String PUBLISH_SHOWN = "publish.shown";
  public static final String PUBLISH_EDIT_PUSHED= "publish.edit.pushed";

  /**
   * The publish group adds a third segment for the sub-feature: publish.text.*, publish.voice.*,
   * publish.library.* and publish.camera.*.
   */
  public static final String PUBLISH_TEXT_STARTED = "publish.text.started";
  public static final String PUBLISH_TEXT_FILLED = "publish.text.filled";

  public static final String PUBLISH_VOICE_STARTED = "publish.voice.started";
  public static final String PUBLISH_VOICE_PAUSED = "publish.voice.paused";
  public static final String PUBLISH_VOICE_CONFIRMED= "publish.voice.confirmed";
  public static final String PUBLISH_VOICE_REPLAYED = "publish.voice.replayed";

  /**
   * The voice constants differ only in their last segment: started, paused, confirmed, replayed,
   * stopped, deleted and shown.
   */
  public static final String PUBLISH_VOICE_STOPPED = "publish.voice.stopped";
  public static final String PUBLISH_VOICE_DELETED = "publish.voice.deleted";

  public static final String PUBLISH_VOICE_SHOWN= "publish.voice.shown";

  public static final String PUBLISH_MEDIA_REMOVED = "publish.media-removed";

  public static final String PUBLISH_LIBRARY_SHOWN = "publish.library.shown";
  public static final String PUBLISH_LIBRARY_MODAL_SHOWN = "publish.library.modal-shown";
  public static final String PUBLISH_LIBRARY_OK_PUSHED = "publish.library.ok-pushed";

  public static final String PUBLISH_SEARCH_FILLED = "publish.search.filled";

  public static final String PUBLISH_MORE_MODAL_SHOWN= "publish.more.modal-shown";

  public static final String PUBLISH_CAMERA_MODAL_SHOWN= "publish.camera.modal-shown";

  public static final String PUBLISH_CAMERA_PHOTO_PUSHED= "publish.camera.photo-pushed";
  public static final String PUBLISH_CAMERA_VIDEO_PUSHED= "publish.camera.video-pushed";

  public static final String PUBLISH_PUSHED= "publish.pushed";

  public static final String CAREGIVERS_SHOWN = "caregivers.shown";
  /**
   * Java names and values need not match: FEEDBACK_IMPRESSION holds services.case.impression, so
   * look up a constant by its value, not its name.
   */
  public static final String FEEDBACK_IMPRESSION = "services.case.impression";

  public static final String SERVICES_COMMENT_IMPRESSION = "services.comment.impression";

  public static final String FEEDBACK_STATUS_CHANGE_DIALOG_SHOWN = "services.case.status-change-shown";

  /**
   * SERVICE_HOME_SHOWN starts with service. while SERVICES_SHOWN starts with services., so the
   * strings differ in that first segment.
   */
  public static final String SERVICE_HOME_SHOWN = "service.home.shown";
  public static final String SERVICES_SHOWN = "services.shown";

  public static final String SERVICES_COMMENT_EDITED = "services.comment.edited";
  public static final String SERVICES_COMMENT_DELETED = "services.comment.deleted";

  public static final String RESIDENTS_SHOWN = "residents.shown";
  public static final String RESIDENT_ADD_PROFILE_IMAGE = "resident.add-profile-image-pushed";
  public static final String RESIDENT_VIDEO_CALLS_OPEN ="resident.video-call-pushed";
  public static final String RESIDENT_SHOWN = "resident.shown";

  public static final String RESIDENT_PERSONAL_INFO_SHOWN = "resident.personal-info.shown";

  public static final String RESIDENT_RELATIVES_SHOWN = "resident.relatives.shown";

  public static final String RESIDENT_RELATIVE_POSTS_SHOWN = "resident.relative-posts.shown";

  public static final String EMPLOYEE_CALLED= "employee.video-call-pushed";

  /**
   * Screen-view names are an area plus .shown, for example terms.shown; invite-welcome.shown keeps
   * its hyphen inside the area.
   */
  public static final String REGISTRATION_SHOWN = "registration.shown";
  public static final String SERVICE_INTEGRATIONS_SHOWN = "services.integrations.shown";
  public static final String INVITE_SHOWN = "invite.shown";
  public static final String WELCOME_SHOWN = "welcome.shown";
  public static final String WELCOME_INVITE_SHOWN = "invite-welcome.shown";
  public static final String TERMS_SHOWN = "terms.shown";
  public static final String PRIVACY_SHOWN= "privacy.shown";
  public static final String LOGIN_PUSHED = "login.pushed";

  public static final String INVITE_SENT= "invite.sent";
  public static final String INVITE_RESENT= "invite.resent";

  public static final String FEEDBACK_STATUS_CHANGED = "services.case.status-changed";

  public static final String RELATIVES_SHOWN = "relatives.shown";

  public static final String RESIDENTS_SORT = "residents.sort";
  public static final String RESIDENTS_SEARCH_FILLED = "residents.search.filled";

  public static final String CAREGIVERS_SORT = "caregivers.sort";
  public static final String CAREGIVERS_SEARCH_FILLED = "caregivers.search.filled";

  public static final String LOGIN_SHOWN= "login.shown";

  public static final String FORGOT_PASSWORD_REQUESTED = "forgot-password.requested";
  public static final String FORGOT_PASSWORD_SHOWN = "forgot-password.shown";

  public static final String NOTIFICATIONS_SHOWN = "notifications.shown";

  public static final String PROFILE_EDITED = "profile.edited";
  public static final String PROFILE_CHOOSE_PICTURE_PUSHED= "profile.choose-picture-pushed";
  public static final String PROFILE_SAVED= "profile.saved";

  public static final String PROFILE_SHOWN= "profile.shown";

  /**
   * Liked and unliked are separate values; the class stores only a name, so emitting one does not
   * cancel the other.
   */
  public static final String POST_LIKED= "post.liked";
  public static final String POST_UNLIKED = "post.unliked";

  public static final String NOTIFICATIONS_CHANGED = "notifications.changed";

  public static final String POST_COMMENTS_SHOW_PUSHED= "post.comments.show-pushed";
  public static final String POST_COMMENTS_HIDE_PUSHED = "post.comments.hide-pushed";

  public static final String POST_IMPRESSION = "post.impression";
  public static final String POST_LIKED_SHOWN= "post.liked.shown";

  public static final String POST_SHOWN= "post.shown";
  public static final String POST_COMMENT_SENT= "post.comment.sent";
  public static final String POST_COMMENT_STARTED= "post.comment.started";
  public static final String POST_COMMENT_DELETED = "post.comment.deleted";
  public static final String POST_COMMENT_EDIT_STARTED = "post.comment.edit.started";
  public static final String POST_COMMENT_EDITED = "post.comment.edited";

  public static final String POST_COMMENT_IMPRESSION = "post.comment.impression";

  /**
   * These two sit under services.integration (singular), while SERVICE_INTEGRATIONS_SHOWN uses
   * services.integrations.
   */
  public static final String NEW_FEEDBACK_PUSHED= "services.integration.new-feedback-pushed";
  public static final String NEW_FEEDBACK_SUBMIT_PUSHED= "services.integration.submit-feedback-pushed";
  public static final String GUIDELINES_SHOWN= "guidelines.shown";
  public static final String GETTING_STARTED_SHOWN= "getting-started.shown";
  public static final String FEEDBACK_COMMENT_SENT= "services.comment.sent";

  public static final String FEEDBACK_DELETED= "services.case.deleted";
  public static final String FEEDBACK_EDIT_PUSHED= "services.case.edit-feedback-pushed";

  /**
   * HEART is a single segment with no dot, unlike the other names.
   */
  public static final String HEART= "heart";
  public static final String SETTINGS_SHOWN= "settings.shown";

  /**
   * DOCUMENT_ADDED and the blur and crop values sit under publish. even though their Java names
   * leave it out.
   */
  public static final String DOCUMENT_ADDED = "publish.documents.ok-pushed";
  public static final String PUBLISH_EDIT_SHOWN= "publish.edit.shown";

  public static final String BLUR_OPEN = "publish.image.blur-pushed";
  public static final String BLUR_DONE= "publish.image.blur-done";

  public static final String CROP_OPEN= "publish.image.crop-rotate-pushed";
  public static final String CROP_DONE= "publish.image.crop-rotate-done";
  /**
   * DOCUMENTS_SHOW and DOCUMENTS_SHOWN hold different values, publish.documents.shown and
   * documents.shown, so choose by value.
   */
  public static final String DOCUMENTS_SHOW = "publish.documents.shown";
  public static final String DOCUMENTS_SHOWN = "documents.shown";

  /**
   * Setters only assign. None of them validates, trims or rejects null, so passing null clears the
   * field.
   */
  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setDs(String ds) {
    this.ds = ds;
  }

  public void setTs(String ts) {
    this.ts = ts;
  }

  public void setTsLocal(String tsLocal) {
    this.tsLocal = tsLocal;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setEnvironment(String environment) {
    this.environment = environment;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setOsLanguage(String osLanguage) {
    this.osLanguage = osLanguage;
  }

  public void setProductLanguage(String productLanguage) {
    this.productLanguage = productLanguage;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setWindowSession(String windowSession) {
    this.windowSession = windowSession;
  }

  public void setSession(String session) {
    this.session = session;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setDeviceVendor(String deviceVendor) {
    this.deviceVendor = deviceVendor;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public void setMobileProvider(String mobileProvider) {
    this.mobileProvider = mobileProvider;
  }

  public void setActiveInternet(Boolean activeInternet) {
    this.activeInternet = activeInternet;
  }

  public void setEntityName(String entityName) {
    this.entityName = entityName;
  }

  /**
   * Takes a boxed Long; a primitive long autoboxes, and null is allowed.
   */
  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }

  public void setExtraParams(String extraParams) {
    this.extraParams = extraParams;
  }

  /**
   * Concatenation renders unset fields as null: quoted fields show 'null' and the two boxed ones
   * show null bare. The order starts with ds, ts and tsLocal rather than following the
   * declarations, and any new field must be added here by hand.
   */
  @Override
  public String toString() {
    return "Event{" +
        "ds='" + ds + '\'' +
        ", ts='" + ts + '\'' +
        ", tsLocal='" + tsLocal + '\'' +
        ", environment='" + environment + '\'' +
        ", appVersion='" + appVersion + '\'' +
        ", clientId='" + clientId + '\'' +
        ", eventName='" + eventName + '\'' +
        ", userId='" + userId + '\'' +
        ", session='" + session + '\'' +
        ", windowSession='" + windowSession + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", deviceVendor='" + deviceVendor + '\'' +
        ", deviceModel='" + deviceModel + '\'' +
        ", deviceType='" + deviceType + '\'' +
        ", os='" + os + '\'' +
        ", osVersion='" + osVersion + '\'' +
        ", osLanguage='" + osLanguage + '\'' +
        ", productLanguage='" + productLanguage + '\'' +
        ", ipAddress='" + ipAddress + '\'' +
        ", mobileProvider='" + mobileProvider + '\'' +
        ", activeInternet=" + activeInternet +
        ", entityName='" + entityName + '\'' +
        ", entityId=" + entityId +
        ", extraParams='" + extraParams + '\'' +
        '}';
  }
}
