package profile

/**
 * This class will hold resident profile and resident items
 */
class ResidentProfileHolder {
    var items: List<de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var residentProfileJson: ProfileData
    var history: List<app.post.PostItem2>? = null
    var recentItems: List<*>? = null
}
