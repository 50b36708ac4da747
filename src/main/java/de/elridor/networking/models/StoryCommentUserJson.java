package de.elridor.networking.models;

import app.feature.Relationship;

/**
 * Extends the story user model with a relationship, which getRelationship returns.
 */
public class StoryCommentUserJson extends StoryUserJson {
  private Relationship relationship;

  public Relationship getRelationship() {
    return relationship;
  }
}
