package logging

/**
 * Log levels in increasing severity. NONE is above every level a message can have, so a Logger
 * with threshold NONE lets nothing through.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
