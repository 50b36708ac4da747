/*
 * Returns each argument unchanged, handing a PostDeleter back as FeatureInteractor and a
 * StoryDetailPresenter as NotificationItemPresenter.
 */
package app.binding.feature

import app.posts.FeatureInteractor
import app.posts.PostDeleter
import app.stories.NotificationItemPresenter
import app.stories.StoryDetailPresenter

/**
 * Provides feature bindings.
 */
class FeatureBindings {

    fun asInteractor(interactor: PostDeleter): FeatureInteractor = interactor

    fun asPresenter(presenter: StoryDetailPresenter): NotificationItemPresenter = presenter
}
