package de.elridor.networking.glide

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.Glide as c_2
import com.bumptech.glide.load.model.GlideUrl as g_2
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

    override fun registerComponents(context: Context, glide: c_2, registry: Registry) {
        registry.replace(g_2::class.java, InputStream::class.java, OkHttpGlideModelLoader.OkHttpUrlLoaderFactory())

        // Application context is used because the entry point is installed in SingletonComponent.
        val appContext = context.applicationContext
        val entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, PrefsEntryPoint::class.java)
        val prefs = entryPoint.getPrefs()
        // String models get their own loader factory, built with AppPreferences, alongside the g_2
        // loader above.
        registry.prepend(String::class.java, InputStream::class.java, AuthHeaderStringLoader.Factory(prefs))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
