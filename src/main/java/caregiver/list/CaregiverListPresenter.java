/*
 * Contract a list screen uses to page through PeopleItem entries. refresh and loadNextPage request
 * data, getCount and getItem read what has loaded, and hasMorePages says whether to ask for more.
 */
package caregiver.list;

import node.PeopleItem;

import presenter.base.BaseView;

public interface CaregiverListPresenter extends BaseView {

    void refresh();

    void setSearchQuery(String query);

    boolean isReady();

    boolean hasMorePages();

    int getCount();

    PeopleItem getItem(int position);

    boolean isRestricted();

    void loadNextPage();

    void openCaregiver(PeopleItem caregiver);

    boolean isStoryAchievementEnabled2();

    boolean isLoggedIn();

    void setStoriesFirst(boolean value);
}
