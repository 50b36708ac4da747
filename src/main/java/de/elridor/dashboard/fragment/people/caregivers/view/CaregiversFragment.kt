/*
 * Lists caregivers with search, pull-to-refresh and endless paging, while the presenter owns the
 * data and the fragment only renders it. The adapter reads counts and items live through an
 * IndexedList backed by the presenter, so setLoadingVisible only needs to call
 * notifyDataSetChanged to reflect new data. setupViews wires the refresh, click, search and scroll
 * listeners and only then attaches this view to the presenter and triggers the first refresh.
 * Search input is debounced through a Handler, and onDestroyView removes the watcher, any pending
 * search and the presenter link. The binding is created in onCreateView, and getBinding throws if
 * it is used before that.
 */
package de.elridor.dashboard.fragment.people.caregivers.view

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.injection.DashboardViewContract
import app.databinding.SwipeListBinding
import app.people.PeopleAdapter
import app.resources.ResourceIds3
import app.util.IndexedList
import app.util.NetworkInfo
import caregiver.list.CaregiverListPresenter
import de.elridor.employeeprofile.EmployeeProfileActivity
import de.elridor.events.model.EventResponseCount
import de.elridor.events.model.EventSortOrder
import impression.EndlessScrollListener
import node.PeopleItem
import tracking.trackEntityEvent
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

class CaregiversFragment : Hilt_CaregiversFragment(), DashboardViewContract {
  companion object  {
    fun create(): CaregiversFragment {
      return CaregiversFragment()
    }
  }

  private var binding: SwipeListBinding? = null

  private var adapter: PeopleAdapter? = null

  @Inject lateinit var presenter: CaregiverListPresenter

  var lastEditTime: Long = 0L
  var debounceDelay: Long = 1000L
  var searchHandler = Handler()
  /**
   * Posted after each edit. With a delay of 1000 the check needs at least 500 ms since the last
   * edit, e.g. an edit at t=0 running at t=1000 passes because 1000 > 500.
   */
  private val searchRunnable = Runnable {
    // Only search once typing has paused
    if (System.currentTimeMillis() > lastEditTime + debounceDelay - 500) {
      val q = binding!!.header.searchText.text.toString().trim()
      presenter.setSearchQuery(q)
    }
  }

  private fun getBinding(): SwipeListBinding {
    return binding!!
  }

  override fun setLoadingVisible(visible: Boolean) {
    // The adapter has no copy of the data, so this refresh re-reads the count and items from the
    // presenter.
    adapter?.notifyDataSetChanged()

    // Starts from the list-visible state; the footer only replaces it for a non-blank query that
    // returned nothing.
    getBinding().footer.root.visibility = View.GONE
    getBinding().recycler.visibility = View.VISIBLE

    if (visible && !getBinding().header.searchText.text.isBlank()) {
      // For example, the query "ab" with zero items shows the footer with a no-results message
      // that embeds "ab", rendered as HTML.
      if (adapter?.itemCount == 0) {
        getBinding().footer.root.visibility = View.VISIBLE
        getBinding().recycler.visibility = View.GONE

        getBinding().footer.subtitle.text = HtmlCompat.fromHtml(
          getString(ResourceIds3.no_search_results, getBinding().header.searchText.text),
          HtmlCompat.FROM_HTML_MODE_COMPACT
        )
      } else {
        getBinding().footer.root.visibility = View.GONE
        getBinding().recycler.visibility = View.VISIBLE
      }
    }
  }

  override fun showProgress() {
    getBinding().refreshLayout.isRefreshing = true
  }

  override fun hideProgress() {
    getBinding().refreshLayout.isRefreshing = false
  }

  override fun getTitle(): String {
    return getString(ResourceIds3.you)
  }

  override fun showEventResponseCount(eventName: String, count: EventResponseCount?) {
    // The response count is passed on as the tracking sortOrder.
    events.trackEntityEvent(eventName, sortOrder = count)
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SwipeListBinding.inflate(inflater, container, false)
    return getBinding().root
  }

  override fun onDestroyView() {
    // Removing the pending runnable stops a delayed search from reading the search field after the
    // view is gone.
    getBinding().header.searchText.removeTextChangedListener(searchWatcher)
    searchHandler.removeCallbacks(searchRunnable)
    presenter.onDetach()
    super.onDestroyView()
  }

  override fun setupViews() {
    getBinding().refreshLayout.setOnRefreshListener {
      events.trackEntityEvent("home.refreshed")
      // Without a connection the presenter is not asked to refresh, so the spinner the swipe
      // started is stopped here.
      if (!NetworkInfo.hasActiveTransport(context)) {
        showMessage(ResourceIds3.no_connection)
        hideProgress()
      } else {
        presenter.refresh()
      }
    }

    val layoutManager = LinearLayoutManager(context)
    getBinding().recycler.layoutManager = layoutManager

    val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
    getBinding().recycler.addItemDecoration(dividerItemDecoration)

    // Lets the adapter index straight into the presenter's current list, including pages added by
    // loadNextPage.
    val indexedList = object : IndexedList {
      override fun getCount() = presenter.getCount()
      override fun get(n: Int) = presenter.getItem(n)
    }

    // showHeat and readOnly are read once at setup and are not updated if the presenter's state
    // changes later.
    adapter = PeopleAdapter(
      mDataSource = indexedList,
      showNumbers = false,
      showHeat = presenter.isReady(),
      readOnly = presenter.isRestricted(),
      showHighlight = presenter.isStoryAchievementEnabled2(),
      listener = object : PeopleAdapter.OnPersonClickListener {
        override fun onPersonClick(person: PeopleItem?) {
          if (!NetworkInfo.hasActiveTransport(context)) {
            showMessage(ResourceIds3.no_connection)
          } else {
            presenter.openCaregiver(person)
          }
        }
      }
    )

    getBinding().recycler.adapter = adapter

    val endlessScrollListener = object : EndlessScrollListener() {
      override fun hasMore() = presenter.hasMorePages()
      override fun loadMore() = presenter.loadNextPage()
    }

    // Must run before the restricted check below, which hides these same header views again for
    // restricted users even when the presenter is ready.
    if(presenter.isReady()) {
      showHeader()
    }

    // Clearing the text fires the watcher, which then schedules a search with an empty query after
    // the debounce delay.
    getBinding().header.clearButton.setOnClickListener {
      getBinding().header.searchText.text.clear()
      getBinding().header.searchText.clearFocus()
    }

    getBinding().footer.emptyListClearButton.setOnClickListener {
      getBinding().header.searchText.text.clear()
      getBinding().header.searchText.clearFocus()
    }

    getBinding().header.searchText.addTextChangedListener(searchWatcher)

    if(!presenter.isRestricted() && presenter.isReady()) {
      getBinding().emptyText.visibility = View.VISIBLE
      getBinding().toggle.visibility = View.VISIBLE
      getBinding().emptyView.visibility = View.VISIBLE
    } else {
      getBinding().emptyText.visibility = View.GONE
      getBinding().toggle.visibility = View.GONE
      getBinding().emptyView.visibility = View.GONE
    }

    getBinding().recycler.addOnScrollListener(endlessScrollListener)
    // Attaching and refreshing come last, so every listener and the adapter exist before the
    // presenter can push results.
    presenter.attachView(this)
    presenter.refresh()
  }

  private fun showHeader() {
    getBinding().emptyText.visibility = View.VISIBLE
    getBinding().toggle.visibility = View.VISIBLE
    getBinding().emptyView.visibility = View.VISIBLE

    val systemLocale = Locale.getDefault()
    // Any German system locale is kept as is; any other locale falls back to English month names.
    val locale = if (systemLocale.language == Locale.GERMANY.language) {
      systemLocale
    }
    else {
      Locale.ENGLISH
    }

    val month = LocalDateTime.now().month.getDisplayName(TextStyle.FULL, locale)
    getBinding().emptyText.text = HtmlCompat.fromHtml(
      getString(ResourceIds3.caregivers_month_header, month),
      HtmlCompat.FROM_HTML_MODE_COMPACT
    )

    // The initial state is set before the listener is attached, so restoring it neither tracks an
    // event nor calls setStoriesFirst.
    getBinding().toggle.isChecked = presenter.isLoggedIn()
    getBinding().toggle.setOnCheckedChangeListener { _, checked ->
      if (checked) {
        events.trackEntityEvent(
          "caregivers.sort",
          sortOrder = EventSortOrder.ByPosts
        )
      } else {
        events.trackEntityEvent(
          "caregivers.sort",
          sortOrder = EventSortOrder.Other
        )
      }
      presenter.setStoriesFirst(checked)
    }
  }

  override fun attachComponent(person: PeopleItem?) {
    // person and its userId must both be non-null, otherwise the !! throws.
    startActivity(
      EmployeeProfileActivity.createIntent(
        requireContext(),
        person?.userId!!,
        getString(ResourceIds3.caregiver)
      )
    )
  }

  private val searchWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // Cancelling here means only the runnable posted by the latest afterTextChanged stays
      // queued.
      searchHandler.removeCallbacks(searchRunnable)

      if (s.toString().isBlank()) {
        getBinding().header.clearButton.visibility = View.GONE
      } else {
        getBinding().header.clearButton.visibility = View.VISIBLE
      }
    }

    override fun afterTextChanged(s: Editable?) {
      // This time is what searchRunnable compares against to confirm typing has paused.
      lastEditTime = System.currentTimeMillis()
      searchHandler.postDelayed(searchRunnable, debounceDelay)
    }
  }
}
