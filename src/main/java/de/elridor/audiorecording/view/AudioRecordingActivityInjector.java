/*
 * Sets the activity's presenter and file storage by direct field assignment, which is why those
 * fields are package-private and this class shares their package.
 */
package de.elridor.audiorecording.view;

import dagger.MembersInjector;
import presenter.Presenter;
import app.util.FileStorage;

public abstract class AudioRecordingActivityInjector implements MembersInjector {

    public static void injectViewModel(AudioRecordingActivity injectee, Presenter viewModel) {
        injectee.viewModel = viewModel;
    }

    public static void injectStorage(AudioRecordingActivity injectee, FileStorage storage) {
        injectee.storage = storage;
    }
}
