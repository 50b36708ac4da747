package profile

/**
 * This class will hold resident profile and resident items
 */
class ResidentProfileHolder {
    var items: List<*>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var residentProfileJson: ProfileData
    var history: List<*>? = null
    var recentItems: List<*>? = null
}
