/*
 * Returns a KitchenRepository as a FeedRepository and a ResidentProfilePresenter as a
 * ResidentProfileContract, each the same instance upcast.
 */
package app.mvp.provider

import app.feed3.ResidentProfileContract
import app.feed3.ResidentProfilePresenter
import kitchen3.FeedRepository
import kitchen3.KitchenRepository

class SecondaryBindingsModule {
    fun bindInteractor(interactor: KitchenRepository): FeedRepository {
        return interactor
    }

    fun bindPresenter(presenter: ResidentProfilePresenter): ResidentProfileContract {
        return presenter
    }
}
