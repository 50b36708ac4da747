/*
 * Three singleton states, idle, loading and done; sealed, so a when over them can be exhaustive.
 */
package de.elridor.kitchen.createorder

sealed class CreateOrderState {
    object Idle : CreateOrderState()
    object Loading : CreateOrderState()
    object Done : CreateOrderState()
}
