package app.feed2

/**
 * The stages an upload reports: the media's own (compressing, uploading, completed, failed) and
 * the story's that carries them (fetched, completed, failed, deleted).
 */
enum class UploadStatus {
    COMPRESSING,
    UPLOADING,
    COMPLETED,
    FAILED,
    STORY_GET,
    STORY_COMPLETED,
    STORY_FAILED,
    STORY_DELETE
}
