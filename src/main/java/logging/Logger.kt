/*
 * Filters messages against a minimum level set at construction and passes the enabled ones to the
 * subclass's write.
 */
package logging

abstract class Logger(private val level: LogLevel) {

    fun error(msg: String) = log(LogLevel.ERROR, msg)
    fun warn(msg: String) = log(LogLevel.WARNING, msg)
    fun info(msg: String) = log(LogLevel.INFO, msg)
    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    abstract fun write(lvl: LogLevel, msg: String)

    fun isEnabled(lvl: LogLevel) = level <= lvl

    fun log(lvl: LogLevel, msg: String) {
        if (isEnabled(lvl)) {
            write(lvl, msg)
        }
    }

    /**
     * Evaluates msg only when the level is enabled, so text that would be discarded is never
     * built.
     */
    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (isEnabled(lvl)) {
            write(lvl, msg())
        }
    }
}
