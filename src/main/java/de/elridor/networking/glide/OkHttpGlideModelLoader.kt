/*
 * Adapts OkHttp to Glide. The factory builds a loader around a Call.Factory, and the loader turns
 * each GlideUrl into LoadData whose OkHttpStreamFetcher issues the request and yields an
 * InputStream. Factories created without a client all share one OkHttpClient held in the companion
 * object.
 */
package de.elridor.networking.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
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
) : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> =
        createLoadData(model, width, height, options)

    override fun handles(model: GlideUrl): Boolean = canHandleUrl(model)

    public fun createLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> {
        // The model serves as its own cache key, and width, height and options are ignored, so
        // every size of one URL maps to the same request.
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))
    }

    /**
     * Accepts every model, so handles always reports true.
     */
    public fun canHandleUrl(url: GlideUrl): Boolean = true

    /**
     *
     * Okhttp url loader factory
     *
     */
    class OkHttpUrlLoaderFactory
    constructor(private val client: Call.Factory = defaultClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        // Does nothing, so the client stays open, which matters because it may be the shared
        // default.
        override fun teardown() {}

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpGlideModelLoader(client)
        }

        companion object {
            /**
             * Created once when the companion is first initialised and then reused by every
             * defaulted factory.
             */
            private val defaultClient: Call.Factory = OkHttpClient()
        }
    }
}
