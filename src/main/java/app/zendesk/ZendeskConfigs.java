/*
 * Static shortcuts that forward each call to a private ZendeskConfigHelper, so callers need no
 * instance. No Map storing shortcut is offered, so writing into a Map goes through
 * ZendeskConfigHelper directly.
 */
package app.zendesk;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public abstract class ZendeskConfigs {

    /**
     * This is a separate helper, not ZendeskConfigHelper.getInstance(). Because the helper keeps
     * no per-instance state, the results are the same either way.
     */
    private static ZendeskConfigHelper helper = new ZendeskConfigHelper();

    public static List addConfiguration(List configs, ConfigurationProvider config) {
        return helper.addConfiguration(configs, config);
    }

    public static void putInBundle(Bundle bundle, ConfigurationProvider config) {
        helper.putInBundle(bundle, config);
    }
    public static void putInIntent(Intent intent, ConfigurationProvider config) {
        helper.putInIntent(intent, config);
    }
    public static ConfigurationProvider findInList(List configs, Class provider) {
        return helper.findInList(configs, provider);
    }

    public static ConfigurationProvider getFromBundle(Bundle bundle, Class provider) {
        return helper.getFromBundle(bundle, provider);
    }

    public static ConfigurationProvider getFromMap(Map map, Class provider) {
        return helper.getFromMap(map, provider);
    }

}
