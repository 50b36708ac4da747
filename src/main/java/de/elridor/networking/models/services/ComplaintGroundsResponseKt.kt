/*
 * Copies a complaint reason response into the Parcelable ComplaintGround, keeping id and name
 * unchanged.
 */
@file:JvmName("ComplaintGroundsResponseKt")

package de.elridor.networking.models.services

fun ComplaintGroundResponse.toComplaintGround(): ComplaintGround {
    return ComplaintGround(id = id, name = name)

}
