package de.elridor.kitchen.ordersummarydetails

/**
 * Side effects of the order summary details screen. Its view model posts none: the screen is
 * driven by state alone.
 */
sealed class KitchenOrderSummaryDetailsSideEffect
