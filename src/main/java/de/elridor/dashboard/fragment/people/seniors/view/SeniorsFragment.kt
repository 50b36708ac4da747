/*
 * Shows the seniors list in a pull-to-refresh RecyclerView, with a header, a sort toggle and, for
 * authenticated users, a debounced search box, and hands all data and actions to the injected
 * presenter. setupViews wires the views, attaches this fragment to the presenter and starts the
 * first load; the presenter then calls back through the SeniorsView methods such as showLoading,
 * hideLoading, updateEmptyState and openProfile. The list adapter reads rows straight from the
 * presenter by index, so the presenter holds the data and updateEmptyState refreshes what is
 * shown. Text edits reset a timer on searchHandler, and searchRunnable passes the trimmed query to
 * presenter.search once typing pauses.
 */
package de.elridor.dashboard.fragment.people.seniors.view

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import analytics.track
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RefreshListBinding
import de.elridor.events.model.EventSortOrder
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.userprofile.view.UserProfileActivity
import impression.EndlessScrollListener
import node.PeopleItem
import app.people.PeopleListAdapter
import app.people.PeopleListItem
import app.dashboard.people.PeopleListView
import de.elridor.R
import seniors.SeniorsView
import app.util.IndexedList
import app.util.NetworkInfo
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SeniorsFragment : Hilt_SeniorsFragment(), SeniorsView {
    /**
     * Debounce delay for search in milliseconds; searchRunnable also derives its staleness check
     * from it.
     */
    var searchDelayMs: Long = 1000

    private var binding: RefreshListBinding? = null
    private var adapter: PeopleListAdapter? = null

    @Inject
    lateinit var presenter: PeopleListView

    /**
     * Time of the latest text change, written in afterTextChanged and read by searchRunnable.
     */
    var lastEditTime: Long = 0

    var searchHandler: Handler = Handler()

    // Searches only once no further edit happened within the delay.
    private val searchRunnable: Runnable =
        Runnable {
            // With the 1000 ms default, an edit at t=0 runs the search at about t=1000, and 1000 >
            // 0 + 1000 - 500 passes; a run at t=1000 after a newer edit at t=800 fails, since 1000
            // > 1300 is false.
            if (System.currentTimeMillis() > (lastEditTime + searchDelayMs - 500)) {
                // Trimmed, so a query of only spaces searches for an empty string.
                val searchText = binding!!.searchBar.queryInput.text.toString().trim()
                presenter.search(searchText)
            }
        }

    private val textWatcher: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Drops any pending search at once; afterTextChanged then reposts it with a fresh
                // timestamp, so only the last edit in a burst triggers a search.
                searchHandler.removeCallbacks(searchRunnable)
                // The search button clears the query, so it is shown only while there is text to
                // clear.
                if (text.toString().isBlank()) {
                    binding!!.searchBar.searchButton.visibility = View.GONE
                } else {
                    binding!!.searchBar.searchButton.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                lastEditTime = System.currentTimeMillis()
                searchHandler.postDelayed(searchRunnable, searchDelayMs)
            }
        }

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val requireBinding: RefreshListBinding
        get() = binding!!

    override fun showLoading() {
        // The sort toggle stays disabled for the whole load and is re-enabled in hideLoading.
        requireBinding.toggle.isEnabled = false
        requireBinding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        requireBinding.toggle.isEnabled = true
        requireBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Authenticated users open the resident profile through the host activity with request code
     * 10202, so the result goes to the activity rather than this fragment; others get the user
     * profile with the SENIOR type. A null item throws on item!!.
     */
    override fun openProfile(item: PeopleItem?) {
        if (presenter.isAuthenticated) {
            requireActivity().startActivityForResult(
                ResidentProfileActivity.createIntent(context, item!!.residentId, null),
                10202,
            )
        } else {
            startActivity(
                UserProfileActivity.createIntent(
                    context,
                    item!!.residentId,
                    "SENIOR",
                    null,
                ),
            )
        }
    }

    override fun trackEvent(event: String, value: Any?) {
        events.track(event, payload = value)
    }

    /**
     * Notifies the adapter to re-read the presenter, then defaults to showing the list; only a
     * non-blank query with zero adapter rows swaps in the no-results text, so an empty query with
     * no rows still shows the empty list.
     */
    override fun updateEmptyState() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        requireBinding.textPair.root.visibility = View.GONE
        requireBinding.list.visibility = View.VISIBLE

        if (!requireBinding.searchBar.queryInput.text.isBlank()) {
            if (adapter != null && adapter!!.itemCount == 0) {
                requireBinding.textPair.root.visibility = View.VISIBLE
                requireBinding.list.visibility = View.GONE
                // The raw query text is inserted into no_results_for and the result is parsed as
                // HTML, so markup in the string resource is rendered.
                requireBinding.textPair.title.setText(
                    HtmlCompat.fromHtml(
                        getString(R.string.no_results_for, requireBinding.searchBar.queryInput.text),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                requireBinding.textPair.root.visibility = View.GONE
                requireBinding.list.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cancels a pending search so it cannot run after the view is gone, then releases the
        // presenter.
        searchHandler.removeCallbacks(searchRunnable)
        presenter.dispose()
        super.onDestroyView()
    }

    override fun setupViews() {
        requireBinding.swipeRefresh.setOnRefreshListener(
            OnRefreshListener {
                events.track("home.refreshed")
                // Without a network the spinner started by the swipe is stopped here, because no
                // load runs to call hideLoading.
                if (!NetworkInfo.hasActiveTransport(context)) {
                    showMessage(R.string.no_internet_connection)
                    hideLoading()
                    return@OnRefreshListener
                }
                presenter.loadResidents()
            },
        )

        val llm = LinearLayoutManager(context)
        requireBinding.list.layoutManager = llm
        val divider =
            DividerItemDecoration(
                context,
                llm.getOrientation(),
            )
        requireBinding.list.addItemDecoration(divider)
        // The adapter keeps no list of its own: count and rows come from the presenter on each
        // request, so presenter changes appear after notifyDataSetChanged in updateEmptyState.
        adapter =
            PeopleListAdapter(object : IndexedList {
                override fun getCount(): Int {
                    return presenter.count
                }

                override fun get(index: Int): PeopleListItem? {
                    return presenter.getItem(index)
                }
            }, true, presenter.isStoryRingsEnabled,
                object : PeopleListAdapter.PeopleListener {
                    override fun onItemClick(item: PeopleItem?) {
                        // Offline taps only show a message, so selectItem runs only while a
                        // network transport is active.
                        if (!NetworkInfo.hasActiveTransport(context)) {
                            showMessage(R.string.no_internet_connection)
                            return
                        }
                        presenter.selectItem(item)
                    }
                },
            )

        requireBinding.list.adapter = adapter

        // hasMore and loadMore delegate to the presenter's paging state.
        val endlessScrollListener: EndlessScrollListener =
            object : EndlessScrollListener() {
                override fun hasMore(): Boolean {
                    return presenter.hasNextPage()
                }

                override fun loadMore() {
                    presenter.loadNextPage()
                }
            }
        requireBinding.list.addOnScrollListener(endlessScrollListener)

        setupHeader()
        // Search is wired only for authenticated users; otherwise the search bar keeps its layout
        // visibility and gets no text watcher.
        if (presenter.isAuthenticated) {
            setupSearchView()
        }

        // The view is attached before the first load so the presenter has a view to call back
        // while loading.
        presenter.attachView(this)
        presenter.loadResidents()
    }

    private fun setupHeader() {
        // A German default locale is kept as-is, regional variant included; any other language
        // falls back to English, so a French default gives "March" rather than "mars".
        val userLocale =
            if (Locale.getDefault().language == Locale.GERMANY.language) {
                Locale.getDefault()
            } else {
                Locale.ENGLISH
            }
        val currentMonth =
            LocalDateTime.now().month.getDisplayName(
                TextStyle.FULL,
                userLocale,
            )
        // The month name fills the empty_seniors string, which is then parsed as HTML.
        val html = getString(R.string.empty_seniors, currentMonth)
        requireBinding.label.text =
            HtmlCompat.fromHtml(
                html,
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )

        // Initial state is set before the listener is attached, so restoring it neither writes
        // back to the presenter nor sends a sort event.
        requireBinding.toggle.isChecked = presenter.isSortedByPosts
        requireBinding.toggle.setOnCheckedChangeListener(
            OnCheckedChangeListener { _, isChecked ->
                presenter.isSortedByPosts = isChecked
                if (isChecked) {
                    events.track("residents.sort", payload = EventSortOrder.ByPosts)
                } else {
                    events.track("residents.sort", payload = EventSortOrder.Other)
                }
            },
        )
    }

    private fun setupSearchView() {
        requireBinding.searchBar.root.visibility = View.VISIBLE
        // Clearing the text from either click listener below also goes through textWatcher: the
        // button hides and, after the delay, presenter.search runs with an empty query.
        requireBinding.searchBar.queryInput.addTextChangedListener(textWatcher)
        requireBinding.searchBar.searchButton.setOnClickListener {
            requireBinding.searchBar.queryInput.text.clear()
            requireBinding.searchBar.queryInput.clearFocus()
        }
        requireBinding.textPair.subtitle.setOnClickListener {
            requireBinding.searchBar.queryInput.text.clear()
            requireBinding.searchBar.queryInput.clearFocus()
        }
    }

    companion object {
        fun newInstance(): SeniorsFragment = SeniorsFragment()
    }
}
