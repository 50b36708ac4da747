/*
 * Builds the preference storage. A plain private SharedPreferences file and an encrypted one,
 * keyed by a keystore master key, are both passed with Gson into one AppPreferences helper that
 * the rest of the app injects.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import de.elridor.data.local.prefs.AppPreferenceHelper
import de.elridor.data.local.prefs.AppPreferences
import javax.inject.Singleton

@Module
object PreferenceModule {

    @Provides
    @Singleton
    fun providePreferenceHelper(
        sharedPreferences: SharedPreferences,
        securedPreferences: EncryptedSharedPreferences,
        gson: Gson
    ): AppPreferences {
		return AppPreferenceHelper(
			securedPreferences,
			sharedPreferences, gson
        )
    }

    @Provides
    @Singleton
    fun provideSecurePreferences(context: Context): EncryptedSharedPreferences {
        // AES256_GCM is the master key scheme that EncryptedSharedPreferences requires. The key is
        // created or loaded under its default alias.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names are encrypted deterministically (SIV), so the same name always maps to the
        // same stored entry. Values use GCM. create returns SharedPreferences, so the cast exposes
        // the concrete type.
        return EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context):SharedPreferences{
        // MODE_PRIVATE means only this app can read or write the file.
        return context.getSharedPreferences("SHARED_PREFERENCES",Context.MODE_PRIVATE)
    }
}
