package app.util;

import android.util.Patterns;

/**
 * Validator for URI/URL formatted strings.
 */
public abstract class UrlValidator {

    /**
     * Non-null input must match Patterns.WEB_URL in full, not merely contain a URL.
     */
    public static boolean isValidUrl(String url) {
        // Null values are valid
        if (url == null) return true;
        return Patterns.WEB_URL.matcher(url).matches();
    }
}
