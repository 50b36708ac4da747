package app.timeline;

import de.elridor.networking.models.StoryItemJson;
import de.elridor.networking.models.post.PostAndMediaEntity;

import app.post.PostItem2;

/**
 * Converts PostAndMediaEntity and StoryItemJson (API models) to a PostItem2.
 */
public interface TimelineItemMapper {
    /**
     * Posts and stories both map to PostItem2, so both kinds share one item type.
     */
    PostItem2 mapPost(PostAndMediaEntity model);

    PostItem2 mapStory(StoryItemJson caringStory);
}
