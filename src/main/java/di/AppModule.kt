/*
 * Dagger module for app-wide singletons: the application context, a shared disposable container,
 * an upload bus, a scheduler provider and a configured Gson. Each is created once per component.
 */
package di

import android.app.Application
import android.content.Context
import app.feed2.GenericUploadBus as UploadPostWorkerHelper
import app.util.SchedulerProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import de.elridor.utils.LocalDateConverter
import de.elridor.utils.LocalDateTimeConverter
import de.elridor.utils.OffsetTimeConverter
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetTime
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @Provides
    @Singleton
    fun provideContext(application:Application):Context{
        // The Application is handed out as Context, so injected contexts live as long as the
        // process and not as long as an activity.
        return application
    }

    @Provides
    @Singleton
    fun provideWorkerHelper(): UploadPostWorkerHelper {
        return UploadPostWorkerHelper()
    }

    @Singleton
    @Provides
    fun provideGson():Gson{
        // Gson has no built-in mapping for java.time types, so each one gets its own converter.
        // Without them, those fields would not serialize or parse as these converters define.
        val builder = GsonBuilder()
        builder.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        builder.registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        builder.registerTypeAdapter(OffsetTime::class.java, OffsetTimeConverter())
        return builder.create()
    }

    @Provides
    @Singleton
    fun provideSessionManager(): SchedulerProvider =
        SchedulerProvider()
}
