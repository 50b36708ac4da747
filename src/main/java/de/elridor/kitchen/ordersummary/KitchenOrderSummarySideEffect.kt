package de.elridor.kitchen.ordersummary

/**
 * Side effects of the order summary screen. Its view model posts none: the screen is driven by
 * state alone.
 */
sealed class KitchenOrderSummarySideEffect
