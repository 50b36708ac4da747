/*
 * Holds mutable comment counters by employees, by relatives and in total, and no counter is
 * checked against the others.
 */
package de.elridor.networking.models

data class CommentCountJson(
  var createdByEmployees: Int,
  var createdByRelatives: Int,
  var total: Int
)
