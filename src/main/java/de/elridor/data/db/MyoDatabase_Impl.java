/*
 * Builds and opens the local SQLite database with four tables (posts, media, genericServiceStory
 * and serviceStory), checks their shape and hands out three DAOs. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates the tables. Room calls createAllTables
 * on a new file and onValidateSchema when opening one, to confirm that the live columns match. The
 * same four table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added to one must be added to all five.
 * Each DAO is built lazily and then shared.
 */
package de.elridor.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.GenericActionUploadDao;
import app.data.dao.GenericActionUploadDaoImpl;
import app.data.dao.IntegrationComplaintUploadDao;
import app.data.dao.IntegrationComplaintUploadDaoImpl;
import app.data.dao.PostDao;
import app.data.dao.PostDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MyoDatabase, in the form its annotation processor writes it: Room's
 * builder loads this class by the name MyoDatabase_Impl. Tables and columns follow the SQL of the
 * DAO implementations in app.data.dao and the nullability of the entity fields; ids that the DAOs
 * insert through nullif(?, 0) are auto-generated keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyoDatabase_Impl extends MyoDatabase {
    // Each DAO field is volatile so that the unlocked read in its getter sees a fully built
    // instance published by another thread.
    private volatile GenericActionUploadDao _genericActionUploadDao;

    private volatile IntegrationComplaintUploadDao _integrationComplaintUploadDao;

    private volatile PostDao _postDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The delegate is given schema version 1. When RoomOpenHelper opens an existing file, it
        // compares the identity hash stored in room_master_table with the one passed below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // posts and media get AUTOINCREMENT ids, so SQLite does not hand out a deleted
                // row's id again, even after clearAllTables. Any column marked NOT NULL here must
                // also be notNull in onValidateSchema, or opening fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` INTEGER, `type` TEXT NOT NULL, `content_type` TEXT NOT NULL, `description` TEXT NOT NULL, `tagged_residents` TEXT NOT NULL, `node_ids` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `device_created_on` TEXT NOT NULL, `is_offline` INTEGER NOT NULL, `status` TEXT, `sync_status` TEXT NOT NULL, `retry` INTEGER NOT NULL, `session_timestamp` INTEGER, `all_residents` INTEGER)");
                // media.post is a plain INTEGER with no foreign key. SQLite therefore keeps no
                // link between a media row and a posts row, and deleting a post leaves its media
                // rows in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post` INTEGER NOT NULL, `external_id` TEXT, `path` TEXT NOT NULL, `is_complete` INTEGER NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `edit_modes` TEXT)");
                // In both story tables localId is the key. id is a separate nullable column, so
                // several rows can hold a null id at once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `genericServiceStory` (`serviceProviderId` INTEGER NOT NULL, `residentId` INTEGER, `description` TEXT, `media` TEXT, `isUploaded` INTEGER, `id` INTEGER, `isEditMode` INTEGER, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `serviceStory` (`laundryTypes` TEXT NOT NULL, `complaintReasons` TEXT NOT NULL, `description` TEXT NOT NULL, `media` TEXT NOT NULL, `serviceProviderIntegrationId` INTEGER NOT NULL, `deviceCreatedOn` TEXT, `createdBy` TEXT NOT NULL, `isUploaded` INTEGER, `id` INTEGER, `isEditMode` INTEGER, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL)");
                // Room keeps its own bookkeeping table here. INSERT OR REPLACE on the fixed row
                // leaves a single hash row even if this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb5b090a16023594bc79f9dc81a442ef')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the four entity tables are dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `posts`");
                db.execSQL("DROP TABLE IF EXISTS `media`");
                db.execSQL("DROP TABLE IF EXISTS `genericServiceStory`");
                db.execSQL("DROP TABLE IF EXISTS `serviceStory`");
                // mCallbacks is null when the builder was given no callbacks, hence the check.
                // Callbacks learn of the destructive migration only after the tables are gone.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs when the database file is first created, once its tables exist. The same
                // null check guards the callback list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker prepared before any callback's
                // onOpen runs. A callback that queries through this database therefore already has
                // change tracking in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // This is Room's standard step before migrating, which removes its FTS sync
                // triggers. createAllTables declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first table that differs ends validation with false and a
                // message holding both forms. In each Column, the third argument is NOT NULL and
                // the fourth is the position in the primary key, where 0 means none. For example,
                // id here is (true, 1) and post_id is (false, 0). Each map's capacity equals its
                // column count, 15 for posts.
                final HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(15);
                _columnsPosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("post_id", new TableInfo.Column("post_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("tagged_residents", new TableInfo.Column("tagged_residents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("node_ids", new TableInfo.Column("node_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("device_created_on", new TableInfo.Column("device_created_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("is_offline", new TableInfo.Column("is_offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("retry", new TableInfo.Column("retry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("session_timestamp", new TableInfo.Column("session_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPosts.put("all_residents", new TableInfo.Column("all_residents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty, matching the CREATE TABLE statements, which declare no
                // foreign keys or indices.
                final TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPosts = TableInfo.read(db, "posts");
                // Example: suppose a file on disk has type declared nullable. The expected Column
                // has notNull true and the read one has false, so equality fails here and posts is
                // reported before media is checked.
                if (!_infoPosts.equals(_existingPosts)) {
                    return new RoomOpenHelper.ValidationResult(false, "posts.\n Expected:\n" + _infoPosts + "\n Found:\n" + _existingPosts);
                }

                final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(8);
                _columnsMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("post", new TableInfo.Column("post", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("external_id", new TableInfo.Column("external_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedia.put("edit_modes", new TableInfo.Column("edit_modes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMedia = TableInfo.read(db, "media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "media.\n Expected:\n" + _infoMedia + "\n Found:\n" + _existingMedia);
                }

                // genericServiceStory's key is localId at position 1, not id, which is nullable
                // and outside the key. Any change to which column is the key must be mirrored in
                // createAllTables.
                final HashMap<String, TableInfo.Column> _columnsGenericServiceStory = new HashMap<String, TableInfo.Column>(9);
                _columnsGenericServiceStory.put("serviceProviderId", new TableInfo.Column("serviceProviderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("residentId", new TableInfo.Column("residentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("isEditMode", new TableInfo.Column("isEditMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGenericServiceStory.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoGenericServiceStory = new TableInfo("genericServiceStory", _columnsGenericServiceStory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingGenericServiceStory = TableInfo.read(db, "genericServiceStory");
                if (!_infoGenericServiceStory.equals(_existingGenericServiceStory)) {
                    return new RoomOpenHelper.ValidationResult(false, "genericServiceStory.\n Expected:\n" + _infoGenericServiceStory + "\n Found:\n" + _existingGenericServiceStory);
                }

                // Unlike genericServiceStory, this table has laundryTypes, complaintReasons,
                // description and media as NOT NULL, while deviceCreatedOn may be null.
                final HashMap<String, TableInfo.Column> _columnsServiceStory = new HashMap<String, TableInfo.Column>(12);
                _columnsServiceStory.put("laundryTypes", new TableInfo.Column("laundryTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("complaintReasons", new TableInfo.Column("complaintReasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("media", new TableInfo.Column("media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("serviceProviderIntegrationId", new TableInfo.Column("serviceProviderIntegrationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("deviceCreatedOn", new TableInfo.Column("deviceCreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("isEditMode", new TableInfo.Column("isEditMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServiceStory.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoServiceStory = new TableInfo("serviceStory", _columnsServiceStory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingServiceStory = TableInfo.read(db, "serviceStory");
                if (!_infoServiceStory.equals(_existingServiceStory)) {
                    return new RoomOpenHelper.ValidationResult(false, "serviceStory.\n Expected:\n" + _infoServiceStory + "\n Found:\n" + _existingServiceStory);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bb5b090a16023594bc79f9dc81a442ef", "bb5b090a16023594bc79f9dc81a442ef");
        // The factory builds the helper from the builder configuration, under the configured file
        // name, with the RoomOpenHelper above as its callback. No table work happens until the
        // database is first opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are tracked. Observers can be told of changes only for the
        // four tables named below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts","media","genericServiceStory","serviceStory");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were enabled on the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The four deletes run in one transaction, so either all tables are emptied or, if an
        // exception occurs, none are.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `posts`");
            _db.execSQL("DELETE FROM `media`");
            _db.execSQL("DELETE FROM `genericServiceStory`");
            _db.execSQL("DELETE FROM `serviceStory`");
            super.setTransactionSuccessful();
        } finally {
            // Once the transaction ends, a full WAL checkpoint copies the changes into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is open,
            // since SQLite refuses VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs. Room checks
        // that the builder supplies them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GenericActionUploadDao.class, GenericActionUploadDaoImpl.requiredConverters());
        _typeConvertersMap.put(IntegrationComplaintUploadDao.class, IntegrationComplaintUploadDaoImpl.requiredConverters());
        _typeConvertersMap.put(PostDao.class, PostDaoImpl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Version 1 has no auto-migrations, and both methods return empty collections. Any upgrade
        // must therefore come from migrations given to the builder or from destructive fallback.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public GenericActionUploadDao genericActionDao() {
        // Double-checked creation: the volatile read returns an existing DAO without locking.
        // Otherwise the lock on this database object ensures that only one instance is created and
        // then reused. All three getters share that lock.
        if (_genericActionUploadDao != null) {
            return _genericActionUploadDao;
        } else {
            synchronized (this) {
                if (_genericActionUploadDao == null) {
                    _genericActionUploadDao = new GenericActionUploadDaoImpl(this);
                }
                return _genericActionUploadDao;
            }
        }
    }

    @Override
    public IntegrationComplaintUploadDao integrationComplaintUploadDao() {
        if (_integrationComplaintUploadDao != null) {
            return _integrationComplaintUploadDao;
        } else {
            synchronized (this) {
                if (_integrationComplaintUploadDao == null) {
                    _integrationComplaintUploadDao = new IntegrationComplaintUploadDaoImpl(this);
                }
                return _integrationComplaintUploadDao;
            }
        }
    }

    @Override
    public PostDao postDao() {
        // Same pattern as genericActionDao. Because the lock is this object, first calls to
        // different getters wait on each other.
        if (_postDao != null) {
            return _postDao;
        } else {
            synchronized (this) {
                if (_postDao == null) {
                    _postDao = new PostDaoImpl(this);
                }
                return _postDao;
            }
        }
    }
}
