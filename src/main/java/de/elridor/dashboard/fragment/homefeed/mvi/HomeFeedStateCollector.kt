/*
 * Flow collector that passes each upload progress update to the view model, which applies it to
 * the feed.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import app.feed2.UploadProgress

internal class HomeFeedStateCollector(
    private val viewModel: PostFeedViewModel
) : kotlinx.coroutines.flow.FlowCollector<UploadProgress> {
    override suspend fun emit(value: UploadProgress) {
        viewModel.applyUploadProgressFor(value)
    }
}
