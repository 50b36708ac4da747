/*
 * Returns a RemoteDataManager as a DataRepository and a DocumentPresenter as a
 * DocumentMvpPresenter, each the same instance upcast.
 */
package app.mvp.factory

import data.remote.DataRepository
import data.remote.RemoteDataManager
import document.DocumentMvpPresenter
import document.DocumentPresenter

class MainBindingsModule {
    fun bindInteractor(interactor: RemoteDataManager): DataRepository {
        return interactor
    }

    fun bindPresenter(presenter: DocumentPresenter): DocumentMvpPresenter {
        return presenter
    }
}
