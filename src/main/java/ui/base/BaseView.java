package ui.base;

/**
 * What a screen offers its presenter or fragments: a progress indicator, an error dialog and a
 * short message, each message given as a string resource id.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();

    void showError(int messageResId);

    void showMessage(int messageResId);

    /** What was asked for no longer exists; shown as an error unless the screen says otherwise. */
    default void showNotFound(int messageResId) {
        showError(messageResId);
    }
}
