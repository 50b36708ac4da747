package app.state;

import de.elridor.base.view.BaseActivity;

/**
 * Injects BaseActivity's fields; the activity component implements it.
 */
public interface BaseActivityComponent {
    void inject(BaseActivity activity);
}
