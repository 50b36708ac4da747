/*
 * Manages ConfigurationProvider objects keyed by their class. It adds one to a list only if no
 * entry of that class is there yet. It stores one under a fixed key in a Bundle, Intent or Map,
 * and reads it back if it matches the requested class. Lookups use Class.isInstance, so an
 * instance of a subclass matches a request for its parent class. Reads return null rather than
 * throwing when the container is null, the key is absent, or another type is stored.
 */
package app.zendesk;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZendeskConfigHelper {
    /**
     * The class has no instance state, so this shared instance behaves the same as any other.
     */
    private static ZendeskConfigHelper INSTANCE = new ZendeskConfigHelper();

    /**
     * Every container uses this one key, so each Bundle, Intent or Map holds at most one
     * configuration, and a second put replaces the first.
     */
    static String CONFIGURATION_KEY = "ZENDESK_CONFIGURATION";

    public static ZendeskConfigHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The result is a new list and configs is left unchanged. If an entry of the provider's class
     * already exists, the copy keeps that older entry and leaves the new one out.
     */
    public List addConfiguration(List configs, ConfigurationProvider config) {
        List newList = new ArrayList(configs);
        ConfigurationProvider existingConfig;
        existingConfig = findInList(configs, (config.getClass()));
        if (existingConfig == null) {
            newList.add(config);
        }
        return newList;
    }

    public void putInBundle(Bundle bundle, ConfigurationProvider config) {
        bundle.putSerializable(CONFIGURATION_KEY, config);
    }

    public void putInIntent(Intent intent, ConfigurationProvider config) {
        intent.putExtra(CONFIGURATION_KEY, config);
    }

    public void putInMap(Map map, ConfigurationProvider config) {
        map.put(CONFIGURATION_KEY, config);
    }

    public ConfigurationProvider findInList(List configs, Class provider) {

        // Returns the first match in list order, and an empty list gives null.
        for (Object config : configs) {
            if (provider.isInstance(config))
                return (ConfigurationProvider) config;
        }
        return null;
    }

    public ConfigurationProvider getFromBundle(Bundle bundle, Class provider) {
        ConfigurationProvider response = null;
        // A null bundle or an absent key gives null without reading.
        if (bundle != null && bundle.containsKey(CONFIGURATION_KEY)) {
            Serializable serializable = bundle.getSerializable(CONFIGURATION_KEY);
            // isInstance is false for null, so a stored null value also gives null.
            if (provider.isInstance(serializable)) {
                response = (ConfigurationProvider) serializable;
            }
        }
        return response;
    }

    public ConfigurationProvider getFromMap(Map map, Class provider) {
        ConfigurationProvider response = null;
        if (map != null && map.containsKey(CONFIGURATION_KEY)) {
            Object serializable = map.get(CONFIGURATION_KEY);
            if (provider.isInstance(serializable)) {
                response = (ConfigurationProvider) serializable;
            }
        }
        return response;
    }

}
