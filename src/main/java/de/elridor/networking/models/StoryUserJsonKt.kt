/*
 * Extension functions turn a StoryUserJson into three app models, each copying id, first and last
 * name, the deletion flag and any profile image mapped through toUserProfileImage. Each of them
 * throws a NullPointerException if id or either name is null, and toUserOverview also needs a
 * non-null email.
 */
@file:JvmName("StoryUserJsonKt")

package de.elridor.networking.models

import app.model.ResidentUserOverview
import app.model.UserOverview
import app.postdetails.PostDetailsResident

fun StoryUserJson.toPostDetailsResident(): PostDetailsResident = PostDetailsResident(
    id = this.id!!,
    firstName = this.firstName!!,
    lastName = this.lastName!!,
    profileImage = this.profileImage?.toUserProfileImage(),
    isDeleted = this.isDeleted,
)

fun StoryUserJson.toResidentUserOverview(): ResidentUserOverview = ResidentUserOverview(
    userId = this.id!!,
    firstName = this.firstName!!,
    lastName = this.lastName!!,
    profileImage = this.profileImage?.toUserProfileImage(),
    isDeleted = this.isDeleted,
)

/**
 * isEmployee is true only when type is exactly "EMPLOYEE"; a null type or any other value gives
 * false.
 */
fun StoryUserJson.toUserOverview(): UserOverview = UserOverview(
    id = this.id!!,
    firstName = this.firstName!!,
    lastName = this.lastName!!,
    profileImage = this.profileImage?.toUserProfileImage(),
    isDeleted = this.isDeleted,
    email = this.email!!,
    isEmployee = this.type == "EMPLOYEE"
)
