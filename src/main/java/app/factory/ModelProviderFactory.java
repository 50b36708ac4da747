package app.factory;

import app.relatives4.RelativeListPresenter;
import app.relatives4.RelativesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModelProviderFactory implements Factory {

    /**
     * The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything that is not a
     * RelativeListPresenter.
     */
    public static RelativeListPresenter createModelProvider(ProviderComponent components, RelativesPresenter source) {
        return Preconditions.checkNotNullFromProvides(components.provideRelativeListPresenter(source));
    }
}
