/*
 * Holds what the performance-monitoring factories in this package hand out. FirebaseApp,
 * RemoteConfigHolder and two SettingsHolder values are fixed at construction, while
 * ConfigResolver, RemoteConfigManager and SessionManager come from each class's getInstance() on
 * every call. The getters are package-private, and each factory wraps one of them with a null
 * check. The constructor checks nothing, so a null argument surfaces only when a factory asks for
 * it.
 */
package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import config.RemoteConfigHolder;
import settings.SettingsHolder;

public class PerfModule {
    private final com.google.firebase.FirebaseApp firebaseApp;
    private final RemoteConfigHolder remoteConfigHolder;

    /**
     * Both fields share a type: this one feeds SessionSettingsFactory and the next feeds
     * SessionSettingsHolderFactory, so swapping the last two constructor arguments still compiles.
     */
    private final SettingsHolder sessionSettingsHolder;
    private final SettingsHolder sessionSettings;

    public PerfModule(com.google.firebase.FirebaseApp firebaseApp, RemoteConfigHolder remoteConfigHolder,
                      SettingsHolder sessionSettingsHolder, SettingsHolder sessionSettings) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigHolder = remoteConfigHolder;
        this.sessionSettingsHolder = sessionSettingsHolder;
        this.sessionSettings = sessionSettings;
    }

    /**
     * Read through ConfigResolver.getInstance() on every call rather than stored here.
     */
    com.google.firebase.perf.config.ConfigResolver getPerfConfig() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    com.google.firebase.FirebaseApp getFirebaseApp() {
        return this.firebaseApp;
    }

    RemoteConfigHolder getRemoteConfigHolder() {
        return this.remoteConfigHolder;
    }

    SettingsHolder getSessionSettingsHolder() {
        return this.sessionSettingsHolder;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    SettingsHolder getSessionSettings() { return this.sessionSettings; }
}
