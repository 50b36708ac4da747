/*
 * Copies each PaginationJson counter into a new Pagination, field for field.
 */
package de.elridor.networking.models

fun PaginationJson.toPagination() : Pagination {
    return Pagination(
        currentPage,
        itemsPerPage,
        totalItems,
        totalPages
    )
}
