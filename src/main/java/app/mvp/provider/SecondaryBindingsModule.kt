package app.mvp.provider

import app.feed3.FeedContract
import app.feed3.HomeFeedPresenter
import kitchen3.FeedRepository
import kitchen3.KitchenRepository

/**
 * Each method returns its argument unchanged, exposing the implementation under its interface
 * type.
 */
class SecondaryBindingsModule {
    fun bindInteractor(interactor: KitchenRepository): FeedRepository {
        return interactor
    }

    fun bindPresenter(presenter: HomeFeedPresenter): FeedContract {
        return presenter
    }
}
