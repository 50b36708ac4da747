/*
 * Returns an Interactor as InteractorContract and a TaskPresenter as ServiceContract, passing each
 * argument through unchanged.
 */
package app.binding

import app.contract.ServiceContract
import app.contract.TaskPresenter
import di.Interactor
import di.InteractorContract

class InteractorPresenterModule {
	
	fun bindInteractor(interactor: Interactor): InteractorContract {
		return interactor
	}
	
	fun bindPresenter(presenter: TaskPresenter): ServiceContract {
		return presenter
	}
	
}
