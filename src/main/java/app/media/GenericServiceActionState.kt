/*
 * Bundles a service action, its comments, two permission flags, a provider integration and a
 * changed flag into one Parcelable value. writeToParcel and the nested creator must handle the
 * same fields in the same order. Each nullable object is preceded by an int presence marker, the
 * comment list by its count, and every boolean travels as a 1 or 0 int. CREATOR is exposed as a
 * static JVM field so Android's Parcelable machinery can find the creator.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.serviceaction.GenericServiceAction
import de.elridor.networking.models.services.ServiceProviderIntegration

data class GenericServiceActionState(
    val action: GenericServiceAction? = null,
    val comments: List<GenericServiceComment> = emptyList(),
    val canComment: Boolean = false,
    val canEditAction: Boolean = false,
    val serviceProviderIntegration: ServiceProviderIntegration? = null,
    val dataChanged: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 and then the action's fields, or 0 alone; the creator reads this marker first
        // to decide whether an action follows.
        if (action != null) {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        else {
            dest.writeInt(0)
        }

        // The count comes before the elements, so two comments write 2 and then each comment in
        // list order, while an empty list writes only 0.
        dest.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(if (canComment) 1 else 0)
        dest.writeInt(if (canEditAction) 1 else 0)

        if (serviceProviderIntegration != null) {
            dest.writeInt(1)
            serviceProviderIntegration.writeToParcel(dest, flags)
        }
        else {
            dest.writeInt(0)
        }

        dest.writeInt(if (dataChanged) 1 else 0)
    }

    class GenericServiceActionStateCreator: Parcelable.Creator<GenericServiceActionState> {
        override fun createFromParcel(source: Parcel): GenericServiceActionState {
            val containsAction = source.readInt()
            // Only a marker of exactly 0 means no action; any other value makes the creator read
            // an action's fields next.
            val action = if (containsAction == 0) null else GenericServiceAction.CREATOR.createFromParcel(source)

            val commentsSize = source.readInt()
            // Reads exactly commentsSize comments, so the count and the comment format must match
            // what writeToParcel wrote.
            val comments = ArrayList<GenericServiceComment>(commentsSize).apply {
                for (i in 0 until commentsSize) {
                    this.add(GenericServiceComment.CREATOR.createFromParcel(source))
                }
            }

            // Any nonzero int reads as true, matching the 1 or 0 written above.
            val canComment = source.readInt() != 0
            val canEditAction = source.readInt() != 0

            val containsServiceProviderIntegration = source.readInt()
            val serviceProviderIntegration = if (containsServiceProviderIntegration != 0) ServiceProviderIntegration.CREATOR.createFromParcel(source) else null

            val dataChanged = source.readInt() != 0

            return GenericServiceActionState(action, comments, canComment, canEditAction, serviceProviderIntegration, dataChanged)
        }

        override fun newArray(size: Int): Array<GenericServiceActionState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field rather than a getter on the companion.
         */
        @kotlin.jvm.JvmField
        val CREATOR = GenericServiceActionStateCreator()
    }
}
