/*
 * Wraps one page of relative profiles, read by Gson from an items array, together with the
 * pagination data for that page.
 */
package de.elridor.networking.models;

import java.util.List;

public class VoRelativeList {

    private PaginationJson pagination;
    private List<RelativeProfileJson> items;

    public PaginationJson getPagination() {
        return pagination;
    }

    public List<RelativeProfileJson> getRelatives() {
        return items;
    }

}
