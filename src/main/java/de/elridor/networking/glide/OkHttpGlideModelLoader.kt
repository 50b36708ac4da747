package de.elridor.networking.glide

import com.bumptech.glide.load.Options as h_2
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher as f_2
import com.bumptech.glide.load.model.GlideUrl as g_2
import com.bumptech.glide.load.model.ModelLoader as m_2
import com.bumptech.glide.load.model.ModelLoaderFactory as n_2
import com.bumptech.glide.load.model.MultiModelLoaderFactory as q_2
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 *
 * Glide model loader based on OkHttp
 *
 */
class OkHttpGlideModelLoader(
    private val client: Call.Factory,
) : m_2<g_2, InputStream> {

    override fun buildLoadData(
        model: g_2,
        width: Int,
        height: Int,
        options: h_2,
    ): m_2.LoadData<InputStream> =
        createLoadData(model, width, height, options)

    override fun handles(model: g_2): Boolean = canHandleUrl(model)

    public fun createLoadData(
        model: g_2,
        width: Int,
        height: Int,
        options: h_2,
    ): m_2.LoadData<InputStream> {
        return m_2.LoadData(model, f_2(client, model))
    }

    /**
     * Accepts every model, so b always reports true.
     */
    public fun canHandleUrl(url: g_2): Boolean = true

    /**
     *
     * Okhttp url loader factory
     *
     */
    class OkHttpUrlLoaderFactory
    constructor(private val client: Call.Factory = defaultClient) : n_2<g_2, InputStream> {
        override fun teardown() {}

        override fun build(multiFactory: q_2): m_2<g_2, InputStream> {
            // Each call builds a new loader, but all loaders from one factory share its client.
            return OkHttpGlideModelLoader(client)
        }

        companion object {
            /**
             * One client shared by every factory built without an argument, created once with the
             * companion object.
             */
            private val defaultClient: Call.Factory = OkHttpClient()
        }
    }
}
