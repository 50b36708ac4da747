package feed

/**
 * The generic-service feed's state under the name GenericServiceFeedViewModel gives it.
 */
typealias FeedState = de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedState
