/*
 * Works out one device UUID for the whole process and keeps it stable across launches by saving it
 * in AppPreferences. The first constructor call fills a static field under a class lock. Every
 * later instance, whatever its arguments, reads that same field.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import de.elridor.data.local.prefs.AppPreferences;

public class DeviceInfo {

    /**
     * Static, so all instances share it; the constructor sets it at most once.
     */
    protected static UUID deviceId;

    public DeviceInfo(Context context, AppPreferences preferences) {

        if (deviceId == null) {
            synchronized (DeviceInfo.class) {
                // Checked again inside the lock so that two threads racing past the outer check
                // fill it only once.
                if (deviceId == null) {

                    String currentDeviceToken = preferences.getDeviceId();
                    if (currentDeviceToken != null) {
                        // A saved id takes priority, so the UUID survives restarts unchanged.
                        deviceId = UUID.fromString(currentDeviceToken);
                    } else {
                        final String androidId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        try {
                            // This fixed android_id value is shared by many devices, so use a random id instead
                            if (!"9774d56d682e549c".equals(androidId)) {
                                // A name-based UUID from the id's UTF-8 bytes, so the same device
                                // gives the same UUID even with no saved value.
                                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                // Only this fallback path differs between runs, which is why the
                                // result is saved below.
                                deviceId = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // Stored only after generating a new id; the saved-id branch has nothing
                        // new to write.
                        preferences.setDeviceId(deviceId.toString());
                    }
                }
            }
        }
    }

    public UUID getDeviceId() {
        return deviceId;
    }
}
