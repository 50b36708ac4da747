/*
 * Provides the single Room database instance for the app, stored under the name "de.elridor.db".
 */
package di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import de.elridor.data.db.MyoDatabase
import javax.inject.Singleton

@Module
class DatabaseModule {
    /**
     * With no migration path for a version change, Room drops and rebuilds the tables, which
     * deletes stored rows. The main-thread query check is turned off.
     */
    @Provides
    @Singleton
    fun provideDatabase(appContext: Context): MyoDatabase =
        Room.databaseBuilder(appContext, MyoDatabase::class.java, "de.elridor.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
}
