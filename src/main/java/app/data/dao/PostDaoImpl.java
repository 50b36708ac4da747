/*
 * Maps posts and their attached media between Java objects and the `posts` and `media` SQLite
 * tables through Room. The constructor builds the insert, update and delete adapters and the
 * shared statements once per database. Their bind methods fill SQL placeholders in exactly the
 * column order their queries name. Each write method wraps one adapter or statement call in a
 * transaction, so a failure before setTransactionSuccessful rolls it back. Each read method
 * queries posts, walks the cursor once to collect row ids, hands them to loadMediaForPosts to
 * attach media through IN queries, then rewinds and builds one PostAndMediaEntity per post row.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import de.elridor.data.db.RoomTypeConverter;
import de.elridor.data.db.SyncStatus;
import de.elridor.networking.models.post.ContentMediaEntity;
import de.elridor.networking.models.post.PostAndMediaEntity;
import de.elridor.networking.models.post.PostEntity;
import de.elridor.networking.models.post.PostUploadType;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PostDao with hand-written SQL strings and fixed column names. A renamed or reordered
 * column only shows up at run time: as an IllegalArgumentException from getColumnIndexOrThrow in
 * the readers, or as an SQLite error or misplaced value in the writers.
 */
public final class PostDaoImpl implements PostDao {
    /**
     * The single database that every adapter and statement below is bound to. All transactions in
     * this class begin and end on it, so they nest correctly with any transaction the caller
     * already holds on the same database.
     */
    private final RoomDatabase __db;

    /**
     * Writes PostEntity rows with INSERT OR REPLACE. It is used only by insert, which returns the
     * row id SQLite reports for the written row.
     */
    private final EntityInsertionAdapter __insertAdapterOfPostEntity;

    /**
     * Writes ContentMediaEntity rows with INSERT OR REPLACE. It is used by insertMedia, which
     * returns the resulting media row id.
     */
    private final EntityInsertionAdapter __insertAdapterOfContentMediaEntity;

    /**
     * Deletes a post row matched by `id` alone, so the other fields of the entity passed to delete
     * play no part.
     */
    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfPostEntity;

    /**
     * Deletes a media row matched by `id` alone; used by deleteMedia.
     */
    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfContentMediaEntity;

    /**
     * Rewrites every column of the post row whose `id` equals the entity's id; used by update.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPostEntity;

    /**
     * Rewrites every column of the media row whose `id` equals the entity's id; used by
     * updateMedia.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfContentMediaEntity;

    /**
     * Each shared statement compiles its SQL once. acquire hands out the cached compiled statement
     * when nobody holds it, and release returns it for the next caller, so every acquire must be
     * paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePostById;

    private final SharedSQLiteStatement __preparedStmtOfDeletePostsByPostId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMediaById;

    /**
     * Held only while deleteById runs. Its single placeholder receives deleteById's argument.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMediaByPost;

    /**
     * Builds every adapter and statement up front. None of them compiles SQL here: each calls its
     * createQuery when a statement is first acquired, so an error in a query string surfaces on
     * first use, not at construction.
     */
    public PostDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPostEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a key for it, while a
                // nonzero id is kept as given. OR REPLACE then removes any existing row that
                // clashes on a unique or primary key before writing. Example: an entity with id 0
                // binds NULL and insert returns the new key; an entity with id 7 overwrites row 7
                // if it exists.
                return "INSERT OR REPLACE INTO `posts` (`id`,`post_id`,`type`,`content_type`,`description`,`tagged_residents`,`node_ids`,`user_id`,`device_created_on`,`is_offline`,`status`,`sync_status`,`retry`,`session_timestamp`,`all_residents`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter passes entities as Object, so the cast throws ClassCastException if
            // anything other than a PostEntity reaches this adapter.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindPostInsert(statement, (PostEntity) entity);
            }

            // Binds 15 values, placeholder n going to the n-th column listed in createQuery.
            // Adding a column means changing the query and this method in the same position. Every
            // nullable field takes an explicit bindNull branch, because bindString and bindLong
            // take non-null arguments.
            public void bindPostInsert(final SupportSQLiteStatement statement,
                    final PostEntity entity) {
                // Placeholder 1 feeds nullif in the query, so an id of 0 bound here is stored as
                // NULL, and SQLite assigns the key.
                statement.bindLong(1, entity.getId());
                // postId is a boxed Long. Unboxing a null would throw NullPointerException, hence
                // the separate NULL branch.
                if (entity.getPostId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getPostId());
                }
                // Enum, list, Instant and SyncStatus fields are stored as text through this
                // converter. The read methods turn them back with the matching stringTo...
                // methods, so both directions must stay in agreement for values to round-trip.
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                final String _tmpType = converter.typeToString(entity.getType());
                if (_tmpType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmpType);
                }
                if (entity.getContentType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContentType());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                // Tagged residents and node ids both pass through listToString and land in text
                // columns 6 and 7. A null result from the converter becomes SQL NULL.
                final String _tmpTaggedResidents = converter.listToString(entity.getTaggedResidents());
                if (_tmpTaggedResidents == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpTaggedResidents);
                }
                final String _tmpNodeIds = converter.listToString(entity.getNodeIds());
                if (_tmpNodeIds == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpNodeIds);
                }
                // userId is a primitive long and is always bound, never NULL.
                statement.bindLong(8, entity.getUserId());
                // The creation instant is stored as converter text in column 9, not as a number.
                // Readers rebuild it with stringToInstant.
                final String _tmpDeviceCreatedOn = converter.instantToString(entity.getDeviceCreatedOn());
                if (_tmpDeviceCreatedOn == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmpDeviceCreatedOn);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0. Readers treat any
                // nonzero value as true.
                final int _tmp = entity.isOffline() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (entity.getStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getStatus());
                }
                final String _tmpSyncStatus = converter.syncStatusToString(entity.getSyncStatus());
                if (_tmpSyncStatus == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmpSyncStatus);
                }
                // retry is a primitive int and is bound as a long without a null branch.
                statement.bindLong(13, entity.getRetry());
                if (entity.getSessionTimestamp() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getSessionTimestamp());
                }
                // all_residents keeps three states: null binds NULL, true binds 1 and false binds
                // 0. The readers check isNull first, so the three states survive a round trip.
                final Integer _tmp_1;
                if (entity.getAllResidentsSelected() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getAllResidentsSelected() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_1);
                }
            }
        };
        this.__insertAdapterOfContentMediaEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Uses the same nullif(?, 0) rule as posts: a media entity with id 0 gets its key
                // from SQLite, and insertMedia returns that key. OR REPLACE overwrites a clashing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `media` (`id`,`post`,`external_id`,`path`,`is_complete`,`size`,`name`,`edit_modes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindMediaInsert(statement, (ContentMediaEntity) entity);
            }

            public void bindMediaInsert(final SupportSQLiteStatement statement,
                    final ContentMediaEntity entity) {
                // Placeholder 1 goes through nullif, so 0 becomes NULL here as well.
                statement.bindLong(1, entity.getId());
                // `post` holds the owning post's row id. loadMediaForPosts matches against this
                // value when it groups media under their posts, so it must hold the post's `id`,
                // not its post_id.
                statement.bindLong(2, entity.getPost());
                if (entity.getExternalId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExternalId());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPath());
                }
                // is_complete is stored as 1 or 0. loadMediaForPosts reads any nonzero value back
                // as true.
                final int _tmp = entity.isComplete() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // The getter is getSizeInBytes, but the column is `size`. loadMediaForPosts reads
                // column position 5 back into the same field.
                statement.bindLong(6, entity.getSizeInBytes());
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                // editModes is stored as the plain string the entity holds, or NULL when it has
                // none.
                if (entity.getEditModes() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEditModes());
                }
            }
        };
        // Matches on `id` only, so an entity carrying the right id deletes its row even if its
        // other fields differ from what is stored.
        this.__deleteAdapterOfPostEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `posts` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindPostDelete(statement, (PostEntity) entity);
            }

            public void bindPostDelete(final SupportSQLiteStatement statement,
                    final PostEntity entity) {
                // The row id is the only parameter.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deleteAdapterOfContentMediaEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `media` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindMediaDelete(statement, (ContentMediaEntity) entity);
            }

            public void bindMediaDelete(final SupportSQLiteStatement statement,
                    final ContentMediaEntity entity) {
                // Only the media id is bound; the entity's post and other fields are not
                // consulted.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfPostEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement. Because
                // update runs it in a transaction, nothing is committed. `id` is both set and
                // matched, and the same value is bound to placeholders 1 and 16, so the key stays
                // unchanged. If no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `posts` SET `id` = ?,`post_id` = ?,`type` = ?,`content_type` = ?,`description` = ?,`tagged_residents` = ?,`node_ids` = ?,`user_id` = ?,`device_created_on` = ?,`is_offline` = ?,`status` = ?,`sync_status` = ?,`retry` = ?,`session_timestamp` = ?,`all_residents` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindPostUpdate(statement, (PostEntity) entity);
            }

            // Binds the same 15 values in the same order as bindPostInsert, then binds the id
            // again as the WHERE argument.
            public void bindPostUpdate(final SupportSQLiteStatement statement,
                    final PostEntity entity) {
                // Placeholder 1 is the SET value for `id`. Unlike the insert, there is no nullif
                // here, so an id of 0 is written as 0.
                statement.bindLong(1, entity.getId());
                if (entity.getPostId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getPostId());
                }
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                final String _tmpType = converter.typeToString(entity.getType());
                if (_tmpType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmpType);
                }
                if (entity.getContentType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContentType());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                final String _tmpTaggedResidents = converter.listToString(entity.getTaggedResidents());
                if (_tmpTaggedResidents == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpTaggedResidents);
                }
                final String _tmpNodeIds = converter.listToString(entity.getNodeIds());
                if (_tmpNodeIds == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpNodeIds);
                }
                statement.bindLong(8, entity.getUserId());
                final String _tmpDeviceCreatedOn = converter.instantToString(entity.getDeviceCreatedOn());
                if (_tmpDeviceCreatedOn == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmpDeviceCreatedOn);
                }
                final int _tmp = entity.isOffline() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (entity.getStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getStatus());
                }
                final String _tmpSyncStatus = converter.syncStatusToString(entity.getSyncStatus());
                if (_tmpSyncStatus == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmpSyncStatus);
                }
                statement.bindLong(13, entity.getRetry());
                if (entity.getSessionTimestamp() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getSessionTimestamp());
                }
                final Integer _tmp_1;
                if (entity.getAllResidentsSelected() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getAllResidentsSelected() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_1);
                }
                // Placeholder 16 is the WHERE id = ? argument. It must equal placeholder 1 for the
                // row to keep its key. Example: for an entity with id 12, both placeholders get
                // 12, and row 12 is rewritten in place.
                statement.bindLong(16, entity.getId());
            }
        };
        this.__updateAdapterOfContentMediaEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Same shape as the post update: eight SET placeholders, plus a ninth that repeats
                // the id for the WHERE clause.
                return "UPDATE OR ABORT `media` SET `id` = ?,`post` = ?,`external_id` = ?,`path` = ?,`is_complete` = ?,`size` = ?,`name` = ?,`edit_modes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindMediaUpdate(statement, (ContentMediaEntity) entity);
            }

            public void bindMediaUpdate(final SupportSQLiteStatement statement,
                    final ContentMediaEntity entity) {
                // Written straight to `id` without nullif, matching placeholder 9, so the row
                // keeps its key.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPost());
                if (entity.getExternalId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExternalId());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPath());
                }
                final int _tmp = entity.isComplete() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getSizeInBytes());
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                if (entity.getEditModes() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEditModes());
                }
                // The WHERE argument. With no row of this id, the update changes nothing and
                // throws nothing.
                statement.bindLong(9, entity.getId());
            }
        };
        // Each of these four statements takes exactly one long argument at index 1. A caller binds
        // it, executes it, and then releases the statement.
        this.__preparedStmtOfDeletePostById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM posts WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePostsByPostId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM posts WHERE post_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMediaById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM media WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMediaByPost = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM media WHERE post = ?";
                return _query;
            }
        };
    }

    // Fills each post's list in the map with the media rows that reference that post.
    private void loadMediaForPosts(final LongSparseArray<ArrayList<ContentMediaEntity>> _map) {
        // An empty map issues no query. This also ends the recursion below when a chunk happens to
        // be empty.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are handled in batches of 999 keys.
        if (_map.size() > 999) {
            // Each chunk keeps an IN list at or under 999 bound parameters, a common SQLite limit
            // on host parameters per statement. Example: 2,500 post ids are split into chunks of
            // 999, 999 and 502, giving three media queries.
            LongSparseArray<ArrayList<ContentMediaEntity>> _map_inner = new LongSparseArray<ArrayList<ContentMediaEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Copies the key together with the caller's own list reference. Media appended
                // during the recursive call therefore land in the lists the caller reads back from
                // _map.
                _map_inner.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk holds exactly 999 keys, so the recursive call skips this branch and
                // goes straight to the query. A fresh array is then started for the next chunk.
                if (_tmpIndex == 999) {
                    loadMediaForPosts(_map_inner);
                    _map_inner = new LongSparseArray<ArrayList<ContentMediaEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk. With exactly 1,998 keys, _tmpIndex is 0 here, so no
            // empty query runs.
            if (_tmpIndex > 0) {
                loadMediaForPosts(_map_inner);
            }
            // Returning here keeps the oversized map itself from also being sent as one large IN
            // query.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`post`,`external_id`,`path`,`is_complete`,`size`,`name`,`edit_modes` FROM `media` WHERE `post` IN (");
        final int _inputSize = _map.size();
        // Appends one "?" per key, separated by commas; three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per post key, with nothing else bound.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the map's ascending key order to positions 1 through n, matching the
        // placeholders just appended.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Opens no transaction of its own. All three callers already hold one, so the post rows
        // and their media are read within the same transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post");
            // If `post` is missing from the result, no media are attached and every list stays
            // empty. The finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions are valid only because the SELECT above names the columns in
            // this order. Reordering that column list means changing these indices too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfPost = 1;
            final int _cursorIndexOfExternalId = 2;
            final int _cursorIndexOfPath = 3;
            final int _cursorIndexOfIsComplete = 4;
            final int _cursorIndexOfSizeInBytes = 5;
            final int _cursorIndexOfName = 6;
            final int _cursorIndexOfEditModes = 7;
            // Rows for several posts arrive mixed together. Each row is routed to its own post's
            // list by its `post` value.
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Looks up the list for this row's post. A row whose post is not in this chunk
                // gives null and is skipped.
                final ArrayList<ContentMediaEntity> _tmpMediaCollection = _map.get(_tmpKey);
                if (_tmpMediaCollection != null) {
                    final ContentMediaEntity _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpPost;
                    _tmpPost = _cursor.getLong(_cursorIndexOfPost);
                    final String _tmpExternalId;
                    if (_cursor.isNull(_cursorIndexOfExternalId)) {
                        _tmpExternalId = null;
                    } else {
                        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                    }
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final boolean _tmpIsComplete;
                    final int _tmp;
                    // is_complete is read as an int; any nonzero value means complete.
                    _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
                    _tmpIsComplete = _tmp != 0;
                    final long _tmpSizeInBytes;
                    _tmpSizeInBytes = _cursor.getLong(_cursorIndexOfSizeInBytes);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpEditModes;
                    if (_cursor.isNull(_cursorIndexOfEditModes)) {
                        _tmpEditModes = null;
                    } else {
                        _tmpEditModes = _cursor.getString(_cursorIndexOfEditModes);
                    }
                    // The argument order must match the ContentMediaEntity constructor and the
                    // column order used by the insert adapter.
                    _item = new ContentMediaEntity(_tmpId,_tmpPost,_tmpExternalId,_tmpPath,_tmpIsComplete,_tmpSizeInBytes,_tmpName,_tmpEditModes);
                    // Appends to the caller's list. A post's media order follows the cursor's row
                    // order, which this query does not fix with ORDER BY.
                    _tmpMediaCollection.add(_item);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return after the column
            // check and any exception while reading.
            _cursor.close();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections. Adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void update(final PostEntity entity) {
        // Throws if called inside a suspending coroutine transaction, where this blocking path
        // must not be used. Each later method starts with the same check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs UPDATE OR ABORT for this entity. A missing row is not an error, and the count
            // of changed rows is discarded.
            __updateAdapterOfPostEntity.handle(entity);
            // Marking success before endTransaction makes it commit. An exception from handle
            // skips this line, and endTransaction in the finally then rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquires the shared statement before the transaction starts and releases it in the
        // finally, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteMediaByPost.acquire();
        int _argIndex = 1;
        // The argument goes to the statement's only placeholder and is compared with the column
        // named in that statement's query.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The number of affected rows is discarded; matching no rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            this.__preparedStmtOfDeleteMediaByPost.release(_stmt);
        }
    }

    @Override
    public PostAndMediaEntity getPostWithMedia(final long postId) {
        // The argument is compared with both post_id and id, so one call finds a row by either
        // key. Example: with rows (id 5, post_id 42) and (id 42, post_id null), passing 42 matches
        // both. Media are loaded for both rows, but only the first row the cursor returns becomes
        // the result.
        final String _sql = "SELECT * FROM posts WHERE post_id == ? OR id == ?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The same value fills both placeholders, one for each side of the OR.
        _statement.bindLong(_argIndex, postId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, postId);
        __db.assertNotSuspendingTransaction();
        // A transaction wraps the post query and the media query, so both see the same database
        // state, and no write can slip in between them.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // getColumnIndexOrThrow fails at once with IllegalArgumentException when a column
                // is missing, instead of reading a wrong position later.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfTaggedResidents = CursorUtil.getColumnIndexOrThrow(_cursor, "tagged_residents");
                final int _cursorIndexOfNodeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "node_ids");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfDeviceCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_created_on");
                final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
                final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
                final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
                final int _cursorIndexOfAllResidentsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "all_residents");
                // Maps each post row id to the list its media will fill. The key is `id`, which is
                // the value media.post stores.
                final LongSparseArray<ArrayList<ContentMediaEntity>> _collectionMedia = new LongSparseArray<ArrayList<ContentMediaEntity>>();
                // The first pass only collects keys. Duplicate ids share one list, so a repeated
                // row does not create a second list.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<ContentMediaEntity> _tmpMediaCollection = _collectionMedia.get(_tmpKey);
                    if (_tmpMediaCollection == null) {
                        _tmpMediaCollection = new ArrayList<ContentMediaEntity>();
                        _collectionMedia.put(_tmpKey, _tmpMediaCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                // Fills every list in _collectionMedia before any entity is built. It must run
                // before the lists are attached to results, or they would be empty.
                loadMediaForPosts(_collectionMedia);
                final PostAndMediaEntity _result;
                // moveToFirst repositions the cursor after the first pass left it past the last
                // row. False means no post matched.
                if (_cursor.moveToFirst()) {
                    final PostEntity _tmpPost;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final Long _tmpPostId;
                    if (_cursor.isNull(_cursorIndexOfPostId)) {
                        _tmpPostId = null;
                    } else {
                        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                    }
                    final PostUploadType _tmpType;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfType);
                    }
                    // The stored text is handed to the converter even when the column is NULL, so
                    // the type becomes whatever stringToType returns for null.
                    _tmpType = RoomTypeConverter.INSTANCE.stringToType(_tmp);
                    final String _tmpContentType;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final List<Long> _tmpTaggedResidents;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTaggedResidents)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTaggedResidents);
                    }
                    // Tagged residents are rebuilt from text with stringToList, the counterpart of
                    // listToString in the write adapters.
                    _tmpTaggedResidents = RoomTypeConverter.INSTANCE.stringToList(_tmp_1);
                    final List<Long> _tmpNodeIds;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfNodeIds)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfNodeIds);
                    }
                    _tmpNodeIds = RoomTypeConverter.INSTANCE.stringToList(_tmp_2);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final Instant _tmpDeviceCreatedOn;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedOn)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedOn);
                    }
                    _tmpDeviceCreatedOn = RoomTypeConverter.INSTANCE.stringToInstant(_tmp_3);
                    final boolean _tmpIsOffline;
                    final int _tmp_4;
                    // is_offline is read as an int; any nonzero value means true.
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
                    _tmpIsOffline = _tmp_4 != 0;
                    final String _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    }
                    final SyncStatus _tmpSyncStatus;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSyncStatus);
                    }
                    _tmpSyncStatus = RoomTypeConverter.INSTANCE.stringToSyncStatus(_tmp_5);
                    final int _tmpRetry;
                    // retry is read with getInt and no null check, so a NULL stored there would
                    // come back as 0.
                    _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
                    final Long _tmpSessionTimestamp;
                    if (_cursor.isNull(_cursorIndexOfSessionTimestamp)) {
                        _tmpSessionTimestamp = null;
                    } else {
                        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
                    }
                    // Restores the three states written by the adapters: NULL gives null, 0 gives
                    // false, and any other integer gives true.
                    final Boolean _tmpAllResidentsSelected;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfAllResidentsSelected)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAllResidentsSelected);
                    }
                    if (_tmp_6 == null) {
                        _tmpAllResidentsSelected = null;
                    } else {
                        _tmpAllResidentsSelected = _tmp_6 != 0;
                    }
                    // The argument order must match the PostEntity constructor. Each value was
                    // read through the index looked up by its column name, so the table's physical
                    // column order does not matter here.
                    _tmpPost = new PostEntity(_tmpId,_tmpPostId,_tmpType,_tmpContentType,_tmpDescription,_tmpTaggedResidents,_tmpNodeIds,_tmpUserId,_tmpDeviceCreatedOn,_tmpIsOffline,_tmpStatus,_tmpSyncStatus,_tmpRetry,_tmpSessionTimestamp,_tmpAllResidentsSelected);
                    final ArrayList<ContentMediaEntity> _tmpMediaCollectionFacture_mediaCollection_1;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    // Reads the list filled earlier for this id. A missing list falls back to a
                    // fresh empty one, so the media list is never null.
                    final ArrayList<ContentMediaEntity> _tmp_7 = _collectionMedia.get(_tmpKey_1);
                    if (_tmp_7 == null) {
                        _tmpMediaCollectionFacture_mediaCollection_1 = new ArrayList<ContentMediaEntity>();
                    } else {
                        _tmpMediaCollectionFacture_mediaCollection_1 = _tmp_7;
                    }
                    _result = new PostAndMediaEntity(_tmpPost,_tmpMediaCollectionFacture_mediaCollection_1);
                } else {
                    // No matching row returns null rather than throwing.
                    _result = null;
                }
                // The read transaction is marked successful before returning, so endTransaction in
                // the outer finally commits rather than rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor and releases the pooled query in the inner finally, before the
                // outer finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PostAndMediaEntity> getMediaForPost(final long userId) {
        // Filters posts by user_id, so the result holds every post row of that user, each with its
        // media. A user with no posts gives an empty list.
        final String _sql = "SELECT * FROM posts WHERE user_id == ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfTaggedResidents = CursorUtil.getColumnIndexOrThrow(_cursor, "tagged_residents");
                final int _cursorIndexOfNodeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "node_ids");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfDeviceCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_created_on");
                final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
                final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
                final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
                final int _cursorIndexOfAllResidentsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "all_residents");
                final LongSparseArray<ArrayList<ContentMediaEntity>> _collectionMedia = new LongSparseArray<ArrayList<ContentMediaEntity>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<ContentMediaEntity> _tmpMediaCollection = _collectionMedia.get(_tmpKey);
                    if (_tmpMediaCollection == null) {
                        _tmpMediaCollection = new ArrayList<ContentMediaEntity>();
                        _collectionMedia.put(_tmpKey, _tmpMediaCollection);
                    }
                }
                // Needed here: the first pass left the cursor after the last row, and the
                // moveToNext loop below must start again from row 0. Without the rewind, the
                // result would be empty.
                _cursor.moveToPosition(-1);
                // Attaches media to every collected post id in one or more IN queries before any
                // result entity is built.
                loadMediaForPosts(_collectionMedia);
                // Sized by the cursor's row count, since exactly one PostAndMediaEntity is added
                // per row.
                final List<PostAndMediaEntity> _result = new ArrayList<PostAndMediaEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PostAndMediaEntity _item;
                    final PostEntity _tmpPost;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final Long _tmpPostId;
                    if (_cursor.isNull(_cursorIndexOfPostId)) {
                        _tmpPostId = null;
                    } else {
                        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                    }
                    final PostUploadType _tmpType;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfType);
                    }
                    _tmpType = RoomTypeConverter.INSTANCE.stringToType(_tmp);
                    final String _tmpContentType;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final List<Long> _tmpTaggedResidents;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTaggedResidents)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTaggedResidents);
                    }
                    _tmpTaggedResidents = RoomTypeConverter.INSTANCE.stringToList(_tmp_1);
                    final List<Long> _tmpNodeIds;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfNodeIds)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfNodeIds);
                    }
                    _tmpNodeIds = RoomTypeConverter.INSTANCE.stringToList(_tmp_2);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final Instant _tmpDeviceCreatedOn;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedOn)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedOn);
                    }
                    _tmpDeviceCreatedOn = RoomTypeConverter.INSTANCE.stringToInstant(_tmp_3);
                    final boolean _tmpIsOffline;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
                    _tmpIsOffline = _tmp_4 != 0;
                    final String _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    }
                    final SyncStatus _tmpSyncStatus;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSyncStatus);
                    }
                    _tmpSyncStatus = RoomTypeConverter.INSTANCE.stringToSyncStatus(_tmp_5);
                    final int _tmpRetry;
                    _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
                    final Long _tmpSessionTimestamp;
                    if (_cursor.isNull(_cursorIndexOfSessionTimestamp)) {
                        _tmpSessionTimestamp = null;
                    } else {
                        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
                    }
                    final Boolean _tmpAllResidentsSelected;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfAllResidentsSelected)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAllResidentsSelected);
                    }
                    if (_tmp_6 == null) {
                        _tmpAllResidentsSelected = null;
                    } else {
                        _tmpAllResidentsSelected = _tmp_6 != 0;
                    }
                    _tmpPost = new PostEntity(_tmpId,_tmpPostId,_tmpType,_tmpContentType,_tmpDescription,_tmpTaggedResidents,_tmpNodeIds,_tmpUserId,_tmpDeviceCreatedOn,_tmpIsOffline,_tmpStatus,_tmpSyncStatus,_tmpRetry,_tmpSessionTimestamp,_tmpAllResidentsSelected);
                    final ArrayList<ContentMediaEntity> _tmpMediaCollectionFacture_mediaCollection_1;
                    final long _tmpKey_1;
                    // Reads the row id again to fetch the list filled during the first pass.
                    // Duplicate ids receive the same list object.
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    final ArrayList<ContentMediaEntity> _tmp_7 = _collectionMedia.get(_tmpKey_1);
                    if (_tmp_7 == null) {
                        _tmpMediaCollectionFacture_mediaCollection_1 = new ArrayList<ContentMediaEntity>();
                    } else {
                        _tmpMediaCollectionFacture_mediaCollection_1 = _tmp_7;
                    }
                    _item = new PostAndMediaEntity(_tmpPost,_tmpMediaCollectionFacture_mediaCollection_1);
                    _result.add(_item);
                }
                // Marks the read transaction successful so endTransaction commits. An exception
                // while building entities skips this line and rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final PostEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the written row. For an entity with id 0, this
            // is the newly assigned key, and the caller must take it from the return value.
            final long _result = __insertAdapterOfPostEntity.insertAndReturnId(entity);
            // Commits the insert. If insertAndReturnId throws, this is skipped, and the finally
            // rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMedia(final ContentMediaEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the media row whose id matches the entity. The row count is discarded, and a
            // missing row is not an error.
            __deleteAdapterOfContentMediaEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PostEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the post row whose id matches the entity. The row count is discarded, and a
            // missing row is not an error.
            __deleteAdapterOfPostEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PostAndMediaEntity> getAll() {
        // No filter: loads every post and, through loadMediaForPosts, all media attached to those
        // posts. More than 999 posts are split into several IN queries.
        final String _sql = "SELECT * FROM posts";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfTaggedResidents = CursorUtil.getColumnIndexOrThrow(_cursor, "tagged_residents");
                final int _cursorIndexOfNodeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "node_ids");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfDeviceCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_created_on");
                final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
                final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
                final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
                final int _cursorIndexOfAllResidentsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "all_residents");
                // One list per post id, filled by loadMediaForPosts before the second pass builds
                // the results.
                final LongSparseArray<ArrayList<ContentMediaEntity>> _collectionMedia = new LongSparseArray<ArrayList<ContentMediaEntity>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<ContentMediaEntity> _tmpMediaCollection = _collectionMedia.get(_tmpKey);
                    if (_tmpMediaCollection == null) {
                        _tmpMediaCollection = new ArrayList<ContentMediaEntity>();
                        _collectionMedia.put(_tmpKey, _tmpMediaCollection);
                    }
                }
                // Rewinds so the result-building loop starts from the first row again. Without it,
                // the loop would find no rows.
                _cursor.moveToPosition(-1);
                loadMediaForPosts(_collectionMedia);
                // One entry per post row, in the order the cursor returns them. The query imposes
                // no ORDER BY.
                final List<PostAndMediaEntity> _result = new ArrayList<PostAndMediaEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PostAndMediaEntity _item;
                    final PostEntity _tmpPost;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final Long _tmpPostId;
                    if (_cursor.isNull(_cursorIndexOfPostId)) {
                        _tmpPostId = null;
                    } else {
                        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                    }
                    final PostUploadType _tmpType;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfType);
                    }
                    _tmpType = RoomTypeConverter.INSTANCE.stringToType(_tmp);
                    final String _tmpContentType;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final List<Long> _tmpTaggedResidents;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTaggedResidents)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTaggedResidents);
                    }
                    _tmpTaggedResidents = RoomTypeConverter.INSTANCE.stringToList(_tmp_1);
                    final List<Long> _tmpNodeIds;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfNodeIds)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfNodeIds);
                    }
                    _tmpNodeIds = RoomTypeConverter.INSTANCE.stringToList(_tmp_2);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final Instant _tmpDeviceCreatedOn;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedOn)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedOn);
                    }
                    _tmpDeviceCreatedOn = RoomTypeConverter.INSTANCE.stringToInstant(_tmp_3);
                    final boolean _tmpIsOffline;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
                    _tmpIsOffline = _tmp_4 != 0;
                    final String _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    }
                    final SyncStatus _tmpSyncStatus;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSyncStatus);
                    }
                    _tmpSyncStatus = RoomTypeConverter.INSTANCE.stringToSyncStatus(_tmp_5);
                    final int _tmpRetry;
                    _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
                    final Long _tmpSessionTimestamp;
                    if (_cursor.isNull(_cursorIndexOfSessionTimestamp)) {
                        _tmpSessionTimestamp = null;
                    } else {
                        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
                    }
                    final Boolean _tmpAllResidentsSelected;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfAllResidentsSelected)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAllResidentsSelected);
                    }
                    if (_tmp_6 == null) {
                        _tmpAllResidentsSelected = null;
                    } else {
                        _tmpAllResidentsSelected = _tmp_6 != 0;
                    }
                    _tmpPost = new PostEntity(_tmpId,_tmpPostId,_tmpType,_tmpContentType,_tmpDescription,_tmpTaggedResidents,_tmpNodeIds,_tmpUserId,_tmpDeviceCreatedOn,_tmpIsOffline,_tmpStatus,_tmpSyncStatus,_tmpRetry,_tmpSessionTimestamp,_tmpAllResidentsSelected);
                    final ArrayList<ContentMediaEntity> _tmpMediaCollectionFacture_mediaCollection_1;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    final ArrayList<ContentMediaEntity> _tmp_7 = _collectionMedia.get(_tmpKey_1);
                    if (_tmp_7 == null) {
                        _tmpMediaCollectionFacture_mediaCollection_1 = new ArrayList<ContentMediaEntity>();
                    } else {
                        _tmpMediaCollectionFacture_mediaCollection_1 = _tmp_7;
                    }
                    _item = new PostAndMediaEntity(_tmpPost,_tmpMediaCollectionFacture_mediaCollection_1);
                    _result.add(_item);
                }
                // Commits the read transaction before returning the fully built list.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMedia(final ContentMediaEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs UPDATE OR ABORT on media. A constraint failure throws, and the transaction
            // rolls back.
            __updateAdapterOfContentMediaEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertMedia(final ContentMediaEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the media row id, which is newly assigned when the entity's id was 0 and
            // unchanged otherwise.
            final long _result = __insertAdapterOfContentMediaEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
