/*
 * Marker type that adds nothing to the base view contract it extends.
 */
package app.contract2;

import presenter.base.BaseView;

public interface ContractMarker extends BaseView {
}
