/*
 * Lists relationship kinds, turns each into a localized label from string resources, and builds
 * the lists of kinds and labels a user may choose. UNKNOWN maps to an empty string, while
 * CAREGIVER and EMPLOYEE share one label. The selectable lists leave out those three constants and
 * keep the rest in declaration order.
 */
package app.feature

import android.content.Context
import de.elridor.R

enum class Relationship {
    UNKNOWN,
    CAREGIVER,
    EMPLOYEE,
    HUSBAND,
    WIFE,
    SON,
    DAUGHTER,
    BROTHER,
    SISTER,
    NEPHEW,
    NIECE,
    GRANDSON,
    GRANDDAUGHTER,
    STEPSON,
    STEPDAUGHTER,
    FRIEND,
    SON_IN_LAW,
    DAUGHTER_IN_LAW,
    RELATIVE;

    /**
     * The when is used as an expression and has no else branch, so a newly added constant does not
     * compile until it gets a label here.
     */
    fun relationshipName(context: Context): String {
        return when (this) {
            CAREGIVER, EMPLOYEE -> context.getString(R.string.employee)
            HUSBAND -> context.getString(R.string.relationship_husband)
            WIFE -> context.getString(R.string.relationship_wife)
            SON -> context.getString(R.string.relationship_son)
            DAUGHTER -> context.getString(R.string.relationship_daughter)
            BROTHER -> context.getString(R.string.relationship_brother)
            SISTER -> context.getString(R.string.relationship_sister)
            NEPHEW -> context.getString(R.string.relationship_nephew)
            NIECE -> context.getString(R.string.relationship_niece)
            GRANDSON -> context.getString(R.string.relationship_grandson)
            GRANDDAUGHTER -> context.getString(R.string.relationship_granddaughter)
            STEPSON -> context.getString(R.string.relationship_stepson)
            STEPDAUGHTER -> context.getString(R.string.relationship_stepdaughter)
            FRIEND -> context.getString(R.string.relationship_friend)
            SON_IN_LAW -> context.getString(R.string.relationship_son_in_law)
            DAUGHTER_IN_LAW -> context.getString(R.string.relationship_daughter_in_law)
            RELATIVE -> context.getString(R.string.relative)
            UNKNOWN -> ""
        }
    }

    companion object {
        /**
         * Built fresh on each call from values(), so the order follows the declaration above; for
         * example SON comes before DAUGHTER.
         */
        fun getSelectableRelationships(): List<Relationship> {
            val vals: MutableList<Relationship> = mutableListOf()
            for (r in Relationship.values()) {
                if (r != CAREGIVER && r != EMPLOYEE && r != UNKNOWN) {
                    vals.add(r)
                }
            }
            return vals
        }

        fun getSelectableRelationshipNames(context: Context): List<String> {
            val vals: MutableList<String> = mutableListOf()
            for (relationship in getSelectableRelationships()) {
                // Labels come out in the same order as getSelectableRelationships, so index i
                // names the i-th selectable constant.
                if (relationship != CAREGIVER && relationship != EMPLOYEE && relationship != UNKNOWN) {
                    vals.add(relationship.relationshipName(context))
                }
            }
            return vals
        }
    }
}
