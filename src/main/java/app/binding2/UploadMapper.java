/*
 * Supplies a RelativesPresenter by passing the RelativesListPresenter to
 * ScreenBinder.bindPresenter, and throws NullPointerException through checkNotNullFromProvides if
 * that returns null.
 */
package app.binding2;

import app.relatives2.RelativesListPresenter;
import app.relatives2.RelativesPresenter;

import dagger.internal.Preconditions;

public abstract class UploadMapper implements dagger.internal.Factory {

    public static RelativesPresenter adapt(ScreenBinder screenBinder, RelativesListPresenter relativesListPresenter) {
        return Preconditions.checkNotNullFromProvides(screenBinder.bindPresenter(relativesListPresenter));
    }
}
