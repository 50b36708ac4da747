/*
 * Groups the call, story and user feature flags, each defaulting to a fresh all-false instance.
 */
package de.elridor.networking.models.features

data class FeaturesResponse(
    val calls: CallFeatures? = CallFeatures(),
    val stories: StoryFeatures? = StoryFeatures(),
    val users: UserFeatures? = UserFeatures(),
)
