package app.factory;

import app.relatives4.RelativeListPresenter;
import app.relatives4.RelativesPresenter;
import tb.b_2;
import tb.d_2;

public abstract class ModelProviderFactory implements b_2 {

    /**
     * The cast throws ClassCastException if d_2.e returns anything that is not a
     * RelativeListPresenter.
     */
    public static RelativeListPresenter createModelProvider(ProviderComponent components, RelativesPresenter source) {
        return (RelativeListPresenter) d_2.e(components.provideRelativeListPresenter(source));
    }
}
