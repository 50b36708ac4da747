/*
 * Declares persistence for posts and their content media: matching insert, update and delete calls
 * for each entity, plus removal of a post by id alone and a lookup of one post joined with its
 * media.
 */
package app.data.dao;

import de.elridor.networking.models.post.ContentMediaEntity;
import de.elridor.networking.models.post.PostAndMediaEntity;
import de.elridor.networking.models.post.PostEntity;

import java.util.List;

/**
 * insert and insertMedia return longs. getMediaForPost and getAll return each post with its media.
 */
public interface PostDao {
    long insert(PostEntity post);

    void update(PostEntity post);

    void delete(PostEntity post);

    void deleteById(long id);

    PostAndMediaEntity getPostWithMedia(long id);

    long insertMedia(ContentMediaEntity media);

    void updateMedia(ContentMediaEntity media);

    void deleteMedia(ContentMediaEntity media);

    List<PostAndMediaEntity> getMediaForPost(long postId);

    List<PostAndMediaEntity> getAll();
}
