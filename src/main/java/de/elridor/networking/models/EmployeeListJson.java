/*
 * Holds one page of caregiver list items and its pagination; getEmployees returns the field stored
 * under the key items.
 */
package de.elridor.networking.models;

import java.util.List;

public class EmployeeListJson {
  private List<VoCaregiverListItem> items;
  private PaginationJson pagination;

  public List<VoCaregiverListItem> getEmployees() {
    return items;
  }

  public PaginationJson getPagination() {
    return pagination;
  }
}
