/*
 * Builder for a Hilt view-model component: supply a saved state handle and a lifecycle object,
 * then call build.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelComponentBuilder {
    dagger.hilt.android.components.ViewModelComponent build();

    ViewModelComponentBuilder withModule(dagger.hilt.android.ViewModelLifecycle module);

    ViewModelComponentBuilder withOwner(SavedStateHandle viewModelStoreOwner);
}
