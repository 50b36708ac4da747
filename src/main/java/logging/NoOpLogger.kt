/*
 * A Logger whose write discards every message it receives.
 */
package logging

class NoOpLogger : Logger(LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) = Unit
}
