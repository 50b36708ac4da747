package app.di3

import okhttp3.Cache

internal object HttpCacheDefinition : on.p_2<mr.a_2, jr.a_2, Cache?> {
    /**
     * May yield null when the cache could not be created; consumers must accept Cache?.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): Cache? =
        AppModule.provideHttpCache(xq.b_2.a(scope))
}
