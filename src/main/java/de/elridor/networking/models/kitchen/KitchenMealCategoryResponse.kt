package de.elridor.networking.models.kitchen

/**
 * isRequiredInOffer, sortIndex and items may be null, so null must be handled apart from an empty
 * list.
 */
data class KitchenMealCategoryResponse(
    val id: Long,
    val name: String,
    val isRequiredInOffer: Boolean?,
    val sortIndex: Int?,
    val isDeleted: Boolean,
    val items: List<KitchenMealItemResponse>?
)
