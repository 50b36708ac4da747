/*
 * Maps GenericActionUploadModel objects to rows of the genericServiceStory table through Room.
 * Both write methods run the same INSERT OR REPLACE adapter inside a transaction that commits only
 * when the statement completes, and they return the row id that the insert yields. The read path
 * acquires a pooled query and resolves column positions by name. It then rebuilds at most one
 * model from the first matching row, converting the media text with RoomTypeConverter and turning
 * 0, 1 or NULL integers back into Boolean.
 */
package app.data.dao;

import android.database.Cursor;

import de.elridor.data.db.RoomTypeConverter;
import de.elridor.networking.models.genericservice.GenericActionUploadModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

public final class GenericActionUploadDaoImpl implements GenericActionUploadDao {

    private final RoomDatabase database;
    /**
     * Compiled from createQuery and filled through bind; shared by insertOrUpdate and insert, so
     * both write all nine columns in the same order.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Keyed on localId alone: its bind sets only that one parameter, so no other field of the
     * passed model affects which rows it matches.
     */
    private final EntityDeletionOrUpdateAdapter deleteionAdapter;

    public GenericActionUploadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // Placeholders are 1-based and follow the column list, so bind must use the same
                // order. OR REPLACE makes a row that clashes on a unique or primary key overwrite
                // the old one instead of failing. nullif turns a localId of 0 into NULL, so a
                // model with localId 0 stores NULL there, while localId 5 stores 5.
                return "INSERT OR REPLACE INTO `genericServiceStory` (`serviceProviderId`,`residentId`,`description`,`media`,`isUploaded`,`id`,`isEditMode`,`localId`,`username`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (GenericActionUploadModel) entity);
            }

            public void bind(SupportSQLiteStatement statement, GenericActionUploadModel value) {
                // serviceProviderId is a primitive long on the model, so it is bound with no null
                // branch.
                statement.bindLong(1, value.getServiceProviderId());
                if (value.getResidentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getResidentId());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                // The media list is flattened to one string by the shared converter; if that
                // string is null, SQL NULL is bound rather than text.
                String _tmp = RoomTypeConverter.INSTANCE.fromMediaList(value.getMedia());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // Nullable Booleans keep three states: TRUE binds 1, FALSE binds 0, and null binds
                // NULL, so an unset flag stays distinct from false.
                Integer _tmp_1;
                if (value.isUploaded() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.isUploaded() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                if (value.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getId());
                }
                Integer _tmp_2;
                if (value.isEditMode() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isEditMode() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
                statement.bindLong(8, value.getLocalId());
                if (value.getUsername() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getUsername());
                }
            }
        };
        this.deleteionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `genericServiceStory` WHERE `localId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (GenericActionUploadModel) entity);
            }

            public void bind(SupportSQLiteStatement statement, GenericActionUploadModel value) {
                statement.bindLong(1, value.getLocalId());
            }
        };
    }

    /**
     * No converter instances have to be provided to the database, since RoomTypeConverter is
     * reached through its INSTANCE singleton.
     */
    public static List requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertOrUpdate(final GenericActionUploadModel model) {
        // Room guard that throws IllegalStateException when this blocking call is made from a
        // suspending transaction's context; it runs before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The long returned is the row id SQLite reports for the written row, taken while the
            // transaction is still open.
            final long _result = this.insertionAdapter.insertAndReturnId(model);
            // Marking success before endTransaction is what commits; if insertAndReturnId throws,
            // this line is skipped and endTransaction in the finally block rolls the write back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public GenericActionUploadModel getByLocalId(int localId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM genericServiceStory WHERE localId == ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localId);
        this.database.assertNotSuspendingTransaction();
        GenericActionUploadModel _result = null;
        // false skips copying the cursor into memory and null passes no cancellation signal, so
        // the returned cursor is used as it is.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Positions are looked up by name once, before any row is read; a missing column
            // throws IllegalArgumentException, and the finally block still closes the cursor.
            final int _cursorIndexOf = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProviderId");
            final int _cursorIndexOf_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "residentId");
            final int _cursorIndexOf_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOf_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
            final int _cursorIndexOf_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
            final int _cursorIndexOf_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditMode");
            final int _cursorIndexOf_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOf_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            // Only the first row is mapped; with no match, moveToFirst is false and the method
            // returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpServiceProviderId;
                _tmpServiceProviderId = _cursor.getLong(_cursorIndexOf);
                final Long _tmpResidentId;
                if (_cursor.isNull(_cursorIndexOf_1)) {
                    _tmpResidentId = null;
                } else {
                    _tmpResidentId = _cursor.getLong(_cursorIndexOf_1);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOf_2)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOf_2);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOf_3)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOf_3);
                }
                final List _tmpMedia;
                // The converter receives null when the media column is NULL, so its own handling
                // decides what list, if any, the model gets.
                _tmpMedia = RoomTypeConverter.INSTANCE.toMediaList(_tmp);
                final Boolean _tmpIsUploaded;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOf_4)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOf_4);
                }
                if (_tmp_1 == null) {
                    _tmpIsUploaded = null;
                } else {
                    // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2
                    // would also give true.
                    _tmpIsUploaded = _tmp_1 != 0;
                }
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOf_5)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOf_5);
                }
                final Boolean _tmpIsEditMode;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOf_6)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOf_6);
                }
                if (_tmp_2 == null) {
                    _tmpIsEditMode = null;
                } else {
                    _tmpIsEditMode = _tmp_2 != 0;
                }
                // localId and username are not constructor arguments, so they are set on the new
                // object right after it is built.
                _result = new GenericActionUploadModel(_tmpServiceProviderId, _tmpResidentId, _tmpDescription, _tmpMedia, _tmpIsUploaded, _tmpId, _tmpIsEditMode);
                _result.setLocalId(_cursor.getLong(_cursorIndexOf_7));
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOf_8)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOf_8);
                }
                _result.setUsername(_tmpUsername);
            }
        } finally {
            // Closing the cursor and releasing the query back to Room's pool happen even if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public long insert(final GenericActionUploadModel model) {
        // Runs the same steps and adapter as insertOrUpdate, so it also replaces a conflicting row
        // instead of failing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertionAdapter.insertAndReturnId(model);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
