package app.injection;

import androidx.lifecycle.SavedStateHandle;

/**
 * withModule and withOwner both return the builder so they chain before build.
 */
public interface ViewModelComponentBuilder {
    mb.e_2 build();

    ViewModelComponentBuilder withModule(lb.c_2 module);

    ViewModelComponentBuilder withOwner(SavedStateHandle viewModelStoreOwner);
}
