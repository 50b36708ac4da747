package de.elridor.networking.models;

/**
 * A story category with an id and a name; only the id has a getter.
 */
public class StoryCategoryJson {
  private Long id;
  private String name;

  public Long getId() {
    return id;
  }
}
