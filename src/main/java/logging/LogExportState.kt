package logging

/**
 * State of the get-started screen; the screen shows nothing that changes, only side effects
 * matter.
 */
class LogExportState
