package app.injection;

import androidx.lifecycle.h0_2;

/**
 * withModule and withOwner both return the builder so they chain before build.
 */
public interface ViewModelComponentBuilder {
    mb.e_2 build();

    ViewModelComponentBuilder withModule(lb.c_2 module);

    ViewModelComponentBuilder withOwner(h0_2 viewModelStoreOwner);
}
