package de.elridor.networking.glide

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

/**
 *
 * Glide module that registers the OkHttp based model loaders
 *
 */
class OkHttpAppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    @dagger.hilt.EntryPoint
    @dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent::class)
    interface PrefsEntryPoint {
        fun getPrefs(): de.elridor.data.local.prefs.AppPreferences
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpGlideModelLoader.OkHttpUrlLoaderFactory())

        // Application context is used because the entry point is installed in SingletonComponent.
        val appContext = context.applicationContext
        val entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, PrefsEntryPoint::class.java)
        val prefs = entryPoint.getPrefs()
        // String models get their own loader factory, built with AppPreferences, alongside the GlideUrl
        // loader above.
        registry.prepend(String::class.java, InputStream::class.java, AuthHeaderStringLoader.Factory(prefs))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
