/*
 * Room database base class that registers RoomTypeConverter and exposes abstract getters,
 * implemented by Room, for the generic-action, integration-complaint and post DAOs.
 */
package de.elridor.data.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.dao.GenericActionUploadDao
import app.data.dao.IntegrationComplaintUploadDao
import app.data.dao.PostDao

@TypeConverters(
    RoomTypeConverter::class
)
abstract class MyoDatabase : RoomDatabase() {

    abstract fun genericActionDao(): GenericActionUploadDao

    abstract fun integrationComplaintUploadDao(): IntegrationComplaintUploadDao

    abstract fun postDao(): PostDao
}
