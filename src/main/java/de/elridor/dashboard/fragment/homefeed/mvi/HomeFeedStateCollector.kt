package de.elridor.dashboard.fragment.homefeed.mvi

import app.feed2.UploadProgress

internal class HomeFeedStateCollector(
    private val viewModel: PostFeedViewModel
) : gq.g_2<UploadProgress> {
    override suspend fun b(value: UploadProgress) {
        // Forwards every UploadProgress value unchanged to applyUploadProgressFor.
        viewModel.applyUploadProgressFor(value)
    }
}
