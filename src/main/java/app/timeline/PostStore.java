package app.timeline;

/**
 * The home feed's post source as the repositories and modules name it. It declares no members:
 * mapping posts and stories to feed items is TimelineItemMapper's work (PostMapperImpl).
 */
public interface PostStore {
}
