package app.contract;

import presenter.base.BaseView;

/**
 * Declares no members beyond those inherited from BaseView.
 */
public interface ServiceContract extends BaseView {
}
