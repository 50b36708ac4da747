package app.di3

import app.feed2.MediaUploadScheduler

internal object ConnectivityDefinition : on.p_2<mr.a_2, jr.a_2, MediaUploadScheduler> {
    /**
     * Delegates to AppModule so the construction is defined in one place.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): MediaUploadScheduler =
        AppModule.provideConnectivityMonitor(xq.b_2.a(scope))
}
