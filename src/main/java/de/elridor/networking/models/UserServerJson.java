/*
 * Describes a server by name, external id and URL; only the name and URL have getters.
 */
package de.elridor.networking.models;

public class UserServerJson {
  private String name;
  private String externalId;
  private String serverUrl;

  public String getName() {
    return name;
  }

  public String getServerUrl() {
    return serverUrl;
  }
}
