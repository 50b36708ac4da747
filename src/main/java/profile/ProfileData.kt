/*
 * Holds a user's profile as nullable, mutable fields. These are filled through a fluent Builder,
 * whose with-methods each set one field and return the same Builder so that calls chain. The
 * Builder's build then copies every field into a new ProfileData.
 */
package profile

import node.NodeItem
import app.feature.Relationship
import de.elridor.networking.models.ProfileImageResponse

class ProfileData {
    var userId : Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var nickname: String? = null
    var profileImage : ProfileImageResponse? = null
    var address: Relationship? = null
    /**
     * Elements are untyped, so readers must cast each item themselves.
     */
    var interests: List<*>? = null
    var tags: List<NodeItem>? = null
    var age : Int? = null
    var verified : Boolean? = null
    var bio : String? = null

    /**
     * Null parts become the text "null": firstName "Ana" with lastName null gives "Ana null", and
     * both null give "null null".
     */
    val fullName : String
        get() = "$firstName $lastName"

    /**
     * The Builder keeps its own fields, so reassigning one after build leaves profiles already
     * built unchanged, and one Builder can build several profiles.
     */
    class Builder {
        var userId : Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var nickname: String? = null
        var profileImage : ProfileImageResponse? = null
        var address: Relationship? = null
        var interests: List<*>? = null
        var tags: List<NodeItem>? = null
        var age : Int? = null
        var verified : Boolean? = null
        var bio : String? = null

        /**
         * Each with-method assigns without checks, so passing null clears a value set earlier.
         */
        fun withUserId(userId: Long?) : Builder{
            this.userId = userId
            return this
        }
        fun withFirstName(firstName: String?) : Builder{
            this.firstName = firstName
            return this
        }
        fun withLastName(lastName: String?) : Builder{
            this.lastName = lastName
            return this
        }
        fun withNickname(nickname: String?) : Builder{
            this.nickname = nickname
            return this
        }
        fun withProfileImage(profileImage: ProfileImageResponse?) : Builder{
            this.profileImage = profileImage
            return this
        }

        fun withAddress(address: Relationship?) : Builder{
            this.address = address
            return this
        }
        fun withInterests(interests: List<*>?) : Builder{
            this.interests = interests
            return this
        }
        fun withTags(tags: List<NodeItem>?) : Builder{
            this.tags = tags
            return this
        }
        fun withAge(age: Int?) : Builder{
            this.age = age
            return this
        }
        fun withVerified(verified: Boolean?) : Builder{
            this.verified = verified
            return this
        }
        fun withBio(bio : String?) : Builder{
            this.bio = bio
            return this
        }
        /**
         * Fields never set stay null; build does no validation and accepts a profile with every
         * field null.
         */
        fun build() : ProfileData{
            val profile = ProfileData()
            profile.firstName = firstName
            profile.userId = userId
            profile.lastName = lastName
            profile.nickname = nickname
            profile.profileImage = profileImage
            profile.address = address
            profile.interests = interests
            profile.tags = tags
            profile.age = age
            profile.verified = verified
            profile.bio = bio
            return profile
        }
        companion object{
            /**
             * Same as calling Builder() directly.
             */
            fun create() = Builder()
        }
    }
}
