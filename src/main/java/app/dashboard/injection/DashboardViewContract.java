/*
 * Extends BaseView with what a dashboard presenter calls to show loading state, read the title,
 * and render event counts and people entries.
 */
package app.dashboard.injection;

import de.elridor.events.model.EventResponseCount;

import node.PeopleItem;

import ui.base.BaseView;

public interface DashboardViewContract extends BaseView {

    void setLoadingVisible(boolean visible);

    String getTitle();

    void showEventResponseCount(String in, EventResponseCount count);

    void attachComponent(PeopleItem in);
}
