package app.binding2;

import app.relatives2.RelativesListPresenter;
import app.relatives2.RelativesPresenter;

import inject.Providers;

public abstract class UploadMapper implements inject.CountryCodeViewModelProvider {

    /**
     * Casts the checked bindPresenter result. A value that is not a RelativesPresenter throws
     * ClassCastException.
     */
    public static RelativesPresenter adapt(ScreenBinder screenBinder, RelativesListPresenter relativesListPresenter) {
        return (RelativesPresenter) Providers.checkProvided(screenBinder.bindPresenter(relativesListPresenter));
    }
}
