/*
 * Loads caregivers 50 per page through the session's fetchPosts, turns each employee into a
 * PeopleItem and keeps the accumulated items for the list view. refresh empties the list and
 * restarts at page 1, while loadNextPage advances currentPage. Each response overwrites
 * currentPage and totalPages, which hasMorePages compares. The loading flag blocks further paging
 * until a request ends. bindView must run before any load, because toCaregiver reads both the view
 * and currentUserId.
 */
package caregiver.list;

import app.dashboard.injection.DashboardViewContract;
import app.util.SchedulerProvider;

import de.elridor.events.model.EventResponseCount;
import de.elridor.networking.models.CountsResponse;
import de.elridor.networking.models.EmployeeListJson;
import de.elridor.networking.models.VoCaregiverListItem;

import features.FeaturesSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import node.Counts;
import node.PeopleItem;

import presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseView;

public class CaregiverListPresenterImpl extends BasePresenter<DashboardViewContract, FeaturesSource> implements CaregiverListPresenter {
    private final List<PeopleItem> caregivers = new ArrayList<>();

    /**
     * Page number sent with the next request. It starts at 1 and is replaced by the server's
     * current page on each response.
     */
    private int currentPage = 1;

    /**
     * Stays 0 until the first response, so hasMorePages returns false before then.
     */
    private int totalPages;

    private boolean loading = false;

    private long currentUserId;

    /**
     * Must not be null, since appendCaregivers calls isBlank on it. A whitespace-only query counts
     * as no search.
     */
    private String searchQuery = "";

    /**
     * Separate from the disposable handed to the superclass; refresh clears it and onDetach
     * disposes it, after which added subscriptions are disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CaregiverListPresenterImpl(FeaturesSource session, SchedulerProvider scheduler, CompositeDisposable disposable) {
        super(session, scheduler, disposable);
    }

    @Override
    public void attachView(BaseView view) {
        bindView((DashboardViewContract) view);
    }

    /**
     * Attaches the view, then caches the session's user id, which toCaregiver compares against
     * each employee id.
     */
    public void bindView(DashboardViewContract view) {
        super.attachView(view);
        this.currentUserId = ((FeaturesSource) getSession()).getUserId();
    }

    /**
     * Runs once per response. It records the pagination, then emits the employees one by one for
     * mapping.
     */
    private ObservableSource<? extends VoCaregiverListItem>toEmployeeStream(EmployeeListJson json) {
        this.currentPage = json.getPagination().getCurrentPage();
        this.totalPages = json.getPagination().getTotalPages();

        return Observable.fromIterable(json.getEmployees());
    }

    /**
     * The Disposable is unused; the parameter only matches doOnSubscribe's consumer.
     */
    private void showLoading(Disposable d) {
        loading = true;
        ((DashboardViewContract) getView()).showProgress();
    }

    private void hideLoading() {
        ((DashboardViewContract) getView()).hideProgress();
        loading = false;
    }

    private void appendCaregivers(List<PeopleItem> data) {
        this.caregivers.addAll(data);
        ((DashboardViewContract) getView()).setLoadingVisible(true);

        // During a search the view gets the total across all loaded pages, for example 50 after
        // page 1 and 73 after a 23-item page 2.
        if (!this.searchQuery.isBlank()) {
            ((DashboardViewContract) getView()).showEventResponseCount("caregivers.search.filled", new EventResponseCount(this.caregivers.size()));
        }
    }

    private void fetchCaregivers(List<String> sort) {
        // Captured so the error handler can undo loadNextPage's increment. If page 3 fails while
        // currentPage is still 3, it drops back to 2 and the next loadNextPage retries page 3.
        // Page 1 is never rolled back.
        final int requestedPage = this.currentPage;
        // toList collects a whole page, so the list grows one page at a time on the main thread.
        // Adding the subscription to disposables lets refresh and onDetach cancel it.
        this.disposables.add(((FeaturesSource) this.getSession()).fetchPosts(this.currentPage, 50, sort, this.searchQuery).flatMapObservable(json -> this.toEmployeeStream(json)).map(list -> this.toCaregiver(list)).toList().subscribeOn(this.getScheduler().getIoScheduler()).observeOn(this.getScheduler().getMainScheduler()).doOnSubscribe(anUnit -> this.showLoading(anUnit)).doAfterTerminate(() -> this.hideLoading()).subscribe(list -> this.appendCaregivers(list), (errorHandler) -> { if (requestedPage > 1 && this.currentPage == requestedPage) this.currentPage = requestedPage - 1; this.handleError(errorHandler); }));
    }

    /**
     * With the flag set, the sort is storiesInTheCurrentMonthCount,desc then lastName,asc;
     * otherwise it is only lastName,asc.
     */
    private void loadPage(boolean isStoryAchievementEnabled) {
        List<String> sort = new ArrayList<>();
        if (isStoryAchievementEnabled) {
            sort.add("storiesInTheCurrentMonthCount,desc");
        }
        sort.add("lastName,asc");
        this.fetchCaregivers(sort);
    }

    private Counts toCounts(CountsResponse count) {
        if (count != null) {
            return new Counts(count.getNodes(), count.getStory());
        } else {
            return null;
        }
    }

    private PeopleItem toCaregiver(VoCaregiverListItem employee) {
        return PeopleItem.Builder.create()
            .id((long) (employee.getId()))
            .imageUrl(employee.getProfileImage() != null ? employee.getProfileImage().getPreview().getUrl() : null)
            .name(employee.getFullName())
            // only the signed-in user's own entry gets the view's title
            .title((this.currentUserId == (long) (employee.getId())) ? ((DashboardViewContract) getView()).getTitle() : null)
            .counts(toCounts(employee.getCounts()))
            .build();
    }


    @Override
    public void refresh() {
        // Uses clear, not dispose, so the composite still accepts the request started below.
        this.disposables.clear();
        this.currentPage = 1;
        this.caregivers.clear();
        ((DashboardViewContract) getView()).setLoadingVisible(false);
        // The stories-first sort needs both the session's logged-in flag and its feature-loaded
        // flag; setStoriesFirst sets the latter.
        loadPage(this.isReady() && this.isLoggedIn());
    }

    @Override
    public void onDetach() {
        // Cancels pending page requests before the base presenter detaches the view.
        this.disposables.dispose();
        super.onDetach();
    }

    @Override
    public void setSearchQuery(String query) {
        this.searchQuery = query;
        // refresh drops in-flight requests, so results for the old query cannot land in the freshly
        // cleared list.
        this.refresh();
    }

    @Override
    public boolean isReady() {
        return ((FeaturesSource) this.getSession()).isLoggedIn();
    }


    @Override
    public boolean hasMorePages() {
        // Example: with currentPage 2 of 3 and no request running, it returns true. While a
        // request runs, or once page 3 is current, it returns false.
        return !this.loading && this.currentPage < this.totalPages;
    }

    @Override
    public int getCount() {
        return this.caregivers.size();
    }

    @Override
    public PeopleItem getItem(int position) {
        return (PeopleItem) this.caregivers.get(position);
    }

    @Override
    public boolean isRestricted() {
        return ((FeaturesSource) this.getSession()).isFeatureAvailable();
    }

    @Override
    public void loadNextPage() {
        // Incremented before the request; the fetch error handler restores it on failure.
        this.currentPage++;
        this.loadPage(this.isReady() && this.isLoggedIn());
    }

    @Override
    public void openCaregiver(PeopleItem caregiver) {
        ((DashboardViewContract) getView()).attachComponent(caregiver);
    }

    @Override
    public boolean isStoryAchievementEnabled2() {
        return ((FeaturesSource) this.getSession()).getFeatures().getUsers().isStoryAchievementEnabled();
    }

    @Override
    public boolean isLoggedIn() {
        return ((FeaturesSource) this.getSession()).isFeatureLoaded();
    }

    @Override
    public void setStoriesFirst(boolean value) {
        ((FeaturesSource) this.getSession()).setFeatureLoaded(value);
        // Reloads from page 1 so the sort chosen by loadPage reflects the changed flag.
        this.refresh();
    }
}
