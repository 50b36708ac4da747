/*
 * Wraps a list of comments held under the key items; getItems returns null if the list was never
 * set.
 */
package de.elridor.networking.models;

import java.util.List;

public class CommentItemsJson {
  private List<CommentJson> items;

  public List<CommentJson> getItems() {
    return items;
  }
}
