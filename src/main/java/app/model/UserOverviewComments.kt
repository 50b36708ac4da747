/*
 * Builds a comment holder from a resident overview, with no input and no comments.
 */
package app.model

fun ResidentUserOverview.toResidentUserOverviewComment() = ResidentUserOverviewComment(
    id = userId,
    firstName = firstName,
    lastName = lastName,
    profileImage = profileImage,
    isDeleted = isDeleted
)
