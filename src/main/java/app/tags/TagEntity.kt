package app.tags

/**
 * One tag linked to a recipe: the tag text is its id.
 */
data class TagEntity(
  val id: String,
  val recipeId: String
)
