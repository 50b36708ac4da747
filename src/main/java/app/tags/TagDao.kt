/*
 * Stores and finds TagEntity rows by recipe; insertTags inserts one entity per tag string, each
 * linked to id.
 */
package app.tags

interface TagDao {
  fun insertTag(tag: TagEntity)

  fun findTags(recipeId: String): List<TagEntity>

  fun insertTags(id: String, tags: Set<String>) {
    for (tag in tags) {
      insertTag(
        TagEntity(
          id = tag,
          recipeId = id
        )
      )
    }
  }
}
