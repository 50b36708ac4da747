/*
 * Supplies a DocumentMvpPresenter by passing a DocumentPresenter through
 * MainBindingsModule.bindPresenter, and throws NullPointerException if that binding returns null.
 */
package app.mvp.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import document.DocumentMvpPresenter;
import document.DocumentPresenter;

public abstract class ViewModelFactoryModule implements Factory {

    public static DocumentMvpPresenter provideDocumentMvpPresenter(MainBindingsModule module, DocumentPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.bindPresenter(presenter));
    }
}
