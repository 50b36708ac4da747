/*
 * Member-less Hilt ViewModel component type that exposes the entry point for
 * HiltViewModelFactory's view model factories.
 */
package app.resources;

public abstract class ReceiverComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
