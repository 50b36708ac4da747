/*
 * Each log call checks the enabled flag and forwards to the delegate only when it is true. The
 * Format variants run String.format only after that check, so disabled logging skips the
 * formatting cost, and a bad format string throws only while enabled. getInstance lazily builds
 * one shared disabled instance with double-checked locking.
 */
package app.debuglog;

import java.util.Locale;

/**
 * A logger that delegates logs to a LogDelegate while it is enabled.
 * Logging is disabled by default.
 *
 * A shared instance is available through getInstance(); further
 * instances can be created with the public constructor.
 */
public class DebugLogger {
    /**
     * volatile is needed so that the unsynchronized first check in getInstance never sees a partly
     * constructed logger.
     */
    private static volatile DebugLogger instance;

    /**
     * A null delegate is replaced by LogDelegate.createDefault(), so delegate is never null
     * afterwards.
     */
    public DebugLogger(LogDelegate logDelegate) {
        if (logDelegate == null) {
            this.delegate = LogDelegate.createDefault();
        } else {
            this.delegate = logDelegate;
        }
    }

    private DebugLogger() {
        this(null);
    }

    private boolean enabled = false;
    private final LogDelegate delegate;

    public static DebugLogger getInstance() {

        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            //noinspection Java8InconsistentSynchronization
            synchronized (DebugLogger.class) {
                if (instance == null) {
                    instance = new DebugLogger();
                }
            }
        }

        return instance;
    }

    public void trace(String message) {
        if (enabled) {
            delegate.trace(message);
        }
    }

    public void traceFormat(String msg, Object... objects) {
        if (enabled) {
            // With Locale.ENGLISH the output is the same on every device locale. For example,
            // "%.1f" with 2.5 gives "2.5", not "2,5".
            delegate.trace(String.format(Locale.ENGLISH, msg, objects));
        }
    }

    public void info(String message) {
        if (enabled) delegate.info(message);
    }

    public void infoFormat(String msg, Object... objects) {
        if (enabled) delegate.info(String.format(Locale.ENGLISH, msg, objects));
    }

    public void warn(String message) {
        if (enabled) delegate.warn(message);
    }

    public void warnFormat(String msg, Object... objects) {
        if (enabled) delegate.warn(String.format(Locale.ENGLISH, msg, objects));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void error(String message) {
        if (enabled) delegate.error(message);
    }

    public void errorFormat(String message, Object... objects) {
        if (enabled) delegate.error(String.format(Locale.ENGLISH, message, objects));
    }
}
