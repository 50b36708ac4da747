/*
 * Builds an analytics Event from values set through chained setters plus time stamps, device, OS,
 * locale and account data read at build() time. The setters only store values in fields, and
 * build() reads those fields together with AppPreferences and DeviceInfo. Calling build() also
 * touches stored state: it either passes the stored event session to replaceEventSession or starts
 * a new one, so each call may change the session kept in preferences.
 */
package analytics;

import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;

import app.util.DeviceInfo;

import de.elridor.data.local.prefs.AppPreferences;
import de.elridor.events.model.Event;
import de.elridor.events.model.EventSession;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class AnalyticsEventBuilder {
	/**
	 * The 'Z' is printed as literal text whatever zone the value has, so one pattern serves both
	 * the UTC and the local time, e.g. 14:05:09 on 3 March gives 2024-03-03T14:05:09Z for either.
	 */
	private static final DateTimeFormatter timestampFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
	private final AppPreferences preferences;
	private final DeviceInfo deviceIdProvider;
	private Long entityId;
	private String eventName;
	private String entityName;
	private String extraParams;
	private boolean tablet;
	private boolean activeInternet;
	private String mobileProvider;
	
	public AnalyticsEventBuilder(AppPreferences preferences, DeviceInfo deviceIdProvider) {
		this.preferences = preferences;
		this.deviceIdProvider = deviceIdProvider;
	}
	
	public AnalyticsEventBuilder setActiveInternet(boolean activeInternet) {
		this.activeInternet = activeInternet;
		return this;
	}
	
	public Event build() {
		Event event = new Event();
		// The day is the UTC date, so shortly after local midnight it can differ from the local
		// calendar day.
		event.setDs(LocalDate.now(Clock.systemUTC()).toString());
		event.setTs(timestampFormatter.format(LocalDateTime.now(Clock.systemUTC())));
		event.setTsLocal(timestampFormatter.format(LocalDateTime.now()));
		event.setEnvironment("release");
		event.setAppVersion(String.valueOf(1302420201));
		event.setClientId(preferences.getCompany() != null ? preferences.getCompany().externalId : null);
		event.setEventName(eventName);
		event.setUserId(preferences.getUserProfile() != null ? String.valueOf(preferences.getUserProfile().getId()) : null);
		// getDeviceId() must not return null, because toString() is called on it directly.
		event.setDeviceId(deviceIdProvider.getDeviceId().toString());
		event.setDeviceVendor(Build.MANUFACTURER);
		event.setDeviceModel(Build.MODEL);
		event.setDeviceType(tablet ? "tablet" : "mobile");
		event.setOs("Android");
		event.setOsVersion(Build.VERSION.RELEASE);
		// The OS language comes from the system configuration and includes the region, while the
		// product language is only the language code of the JVM default locale.
		event.setOsLanguage(Resources.getSystem().getConfiguration().locale.toString());
		event.setProductLanguage(Locale.getDefault().getLanguage());
		event.setEntityName(entityName);
		event.setEntityId(entityId);
		event.setExtraParams(extraParams);
		event.setActiveInternet(activeInternet);
		// The IP address is filled in only when setActiveInternet(true) was called; otherwise that
		// field stays unset.
		if (activeInternet) {
			event.setIpAddress(preferences.getExternalIp());
		}
		
		event.setMobileProvider(mobileProvider);
		event.setWindowSession(preferences.getWindowSession());
		
		EventSession eventSession = preferences.getEventSession();
		// A stored session is continued for up to 15 minutes.
		if (eventSession != null && SystemClock.elapsedRealtime() - eventSession.getTime() <= 900000L) {
			// Worked case: with elapsedRealtime 1,000,000 ms and a stored time of 200,000 ms the
			// gap is 800,000 ≤ 900,000, so the session continues; at 1,200,000 ms the gap of
			// 1,000,000 starts a new one. The stored time has to come from the same since-boot
			// clock for this to hold.
			eventSession = preferences.replaceEventSession(eventSession);
		} else {
			eventSession = preferences.startNewEventSession();
		}
		event.setSession(eventSession.getUuid());
		
		return event;
	}
	
	public AnalyticsEventBuilder setEntityId(Long entityId) {
		this.entityId = entityId;
		return this;
	}
	
	public AnalyticsEventBuilder setEntityName(String entityName) {
		this.entityName = entityName;
		return this;
	}
	
	public AnalyticsEventBuilder setEventName(String eventName) {
		this.eventName = eventName;
		return this;
	}
	
	public AnalyticsEventBuilder setExtraParams(String extraParams) {
		this.extraParams = extraParams;
		return this;
	}
	
	public AnalyticsEventBuilder setTablet(boolean tablet) {
		this.tablet = tablet;
		return this;
	}
	
	public AnalyticsEventBuilder setMobileProvider(String mobileProvider) {
		this.mobileProvider = mobileProvider;
		return this;
	}
}
