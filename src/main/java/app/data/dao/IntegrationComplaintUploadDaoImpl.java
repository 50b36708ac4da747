/*
 * Persists IntegrationComplaintUploadModel records in the serviceStory table through Room. Both
 * write methods share one INSERT OR REPLACE adapter, and delete uses an adapter keyed on localId;
 * each runs in its own transaction that commits only when the statement completes. Every read
 * takes a pooled RoomSQLiteQuery, binds its filter value, resolves column positions by name and
 * rebuilds models field by field. List and user columns pass through RoomTypeConverter, and
 * Booleans come back from 0, 1 or NULL. Cursors are closed and queries released in finally blocks,
 * so a failed mapping leaks neither.
 */
package app.data.dao;

import android.database.Cursor;

import de.elridor.data.db.RoomTypeConverter;
import de.elridor.networking.models.services.IntegrationComplaintUploadModel;
import de.elridor.networking.models.services.IntegrationComplaintUser;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntegrationComplaintUploadDaoImpl implements IntegrationComplaintUploadDao {

    /**
     * The open Room database shared by all operations; it supplies the transactions, the
     * blocking-call check and the cursors used below.
     */
    private final RoomDatabase database;
    /**
     * One compiled upsert shared by insertOrUpdate and insert, so both write the same twelve
     * columns in the same order.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Used only by delete; its statement matches rows by the model's localId and ignores every
     * other field.
     */
    private final EntityDeletionOrUpdateAdapter deleteionAdapter;

    public IntegrationComplaintUploadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // The twelve placeholders are 1-based and follow the column list, so the bind
                // method below must use exactly this order. OR REPLACE overwrites a row that
                // clashes on a unique or primary key instead of failing. nullif(?, 0) stores NULL
                // for a localId of 0 and the value itself otherwise, so localId 0 writes NULL and
                // localId 7 writes 7.
                return "INSERT OR REPLACE INTO `serviceStory` (`laundryTypes`,`complaintReasons`,`description`,`media`,`serviceProviderIntegrationId`,`deviceCreatedOn`,`createdBy`,`isUploaded`,`id`,`isEditMode`,`localId`,`username`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes entities as Object, so this casts and forwards to the typed
                // overload; any other type throws ClassCastException.
                bind(statement, (IntegrationComplaintUploadModel) entity);
            }

            public void bind(SupportSQLiteStatement statement, IntegrationComplaintUploadModel value) {
                // The converter singleton flattens laundry types, complaint reasons, media and the
                // creating user so that each is bound as a single string.
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                // Whatever string the converter returns is bound at position 1; if it returns
                // null, SQL NULL is bound instead, and the read side later hands that null back to
                // toLaundryTypes.
                final String _tmp = converter.fromLaundryTypes(value.getLaundryTypes());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                final String _tmp_1 = converter.fromComplaintReasons(value.getComplaintReasons());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                // A null description is stored as NULL, not as an empty string, and is read back
                // as null.
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                final String _tmp_2 = converter.fromMediaList(value.getMedia());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                // A primitive long on the model, so it is always bound and has no null branch;
                // getAllByServiceProvider filters on this column.
                statement.bindLong(5, value.getServiceProviderIntegrationId());
                // Bound as the raw string the model holds; nothing here parses or checks its
                // format.
                if (value.getDeviceCreatedOn() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDeviceCreatedOn());
                }
                // The creating user is serialized by fromComplaintUser and rebuilt on reads by
                // toComplaintUser.
                final String _tmp_3 = converter.fromComplaintUser(value.getCreatedBy());
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_3);
                }
                // Nullable Booleans keep three states: TRUE binds 1, FALSE binds 0, null binds
                // NULL. getUploaded depends on this, since it selects rows whose stored value is
                // exactly 1.
                final Integer _tmp_4;
                if (value.isUploaded() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.isUploaded() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_4);
                }
                // id is a nullable Long bound separately from localId; the lookups and the delete
                // statement use localId, not this column.
                if (value.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getId());
                }
                final Integer _tmp_5;
                if (value.isEditMode() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.isEditMode() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_5);
                }
                // Bound unchanged; the switch from 0 to NULL happens in the SQL's nullif, so the
                // Java side never checks the value.
                statement.bindLong(11, value.getLocalId());
                if (value.getUsername() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getUsername());
                }
            }
        };
        this.deleteionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public String createQuery() {
                // Removes every row whose localId equals the bound value; a model whose localId
                // matches no row deletes nothing.
                return "DELETE FROM `serviceStory` WHERE `localId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (IntegrationComplaintUploadModel) entity);
            }

            public void bind(SupportSQLiteStatement statement, IntegrationComplaintUploadModel value) {
                // The only parameter: a model with localId 12 removes the row stored with localId
                // 12.
                statement.bindLong(1, value.getLocalId());
            }
        };
    }

    /**
     * No converter instances have to be supplied to the database, because RoomTypeConverter is
     * used through its INSTANCE singleton.
     */
    public static List requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertOrUpdate(final IntegrationComplaintUploadModel model) {
        // Room's guard that throws IllegalStateException when this blocking call is made from a
        // suspending transaction's context; it runs before any transaction opens, so a rejected
        // call leaves nothing to roll back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The returned long is the row id SQLite reports for the written row, read while the
            // transaction is still open.
            final long _result = this.insertionAdapter.insertAndReturnId(model);
            // Reached only when the insert did not throw; without this call, endTransaction rolls
            // the write back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on every path, committing when it was marked successful and
            // rolling back otherwise, so an exception in bind or insert leaves the table
            // unchanged.
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(final IntegrationComplaintUploadModel model) {
        // Runs the same steps and the same adapter as insertOrUpdate, so it too replaces a
        // conflicting row rather than failing.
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

    @Override
    public void delete(final IntegrationComplaintUploadModel model) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the localId, executes the DELETE and returns the number of rows
            // removed; that count is dropped, so deleting an absent record ends quietly.
            this.deleteionAdapter.handle(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<IntegrationComplaintUploadModel> getUploaded() {
        // Matches only rows whose stored isUploaded is exactly 1; rows holding 0 or NULL are left
        // out, so a record saved with isUploaded null never appears here.
        final String _sql = "SELECT * FROM serviceStory WHERE isUploaded == 1";
        // This query has no placeholders, so the pooled statement is acquired with zero argument
        // slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means the query cannot
        // be cancelled through a signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so the order in which
            // SELECT * returns columns does not matter; a missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOf = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryTypes");
            final int _cursorIndexOf_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "complaintReasons");
            final int _cursorIndexOf_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOf_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
            final int _cursorIndexOf_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProviderIntegrationId");
            final int _cursorIndexOf_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedOn");
            final int _cursorIndexOf_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOf_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
            final int _cursorIndexOf_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditMode");
            final int _cursorIndexOf_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOf_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            // Pre-sized to the row count; with no matching rows the loop never runs and an empty
            // list, not null, is returned.
            final List<IntegrationComplaintUploadModel> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so each call advances one row until the last
            // has been mapped.
            while (_cursor.moveToNext()) {
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                final List _tmpLaundryTypes;
                final String _tmp;
                // NULL is checked before getString so that the converter receives null for an
                // empty column instead of a value read from it.
                if (_cursor.isNull(_cursorIndexOf)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOf);
                }
                _tmpLaundryTypes = converter.toLaundryTypes(_tmp);
                final List _tmpComplaintReasons;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOf_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOf_1);
                }
                _tmpComplaintReasons = converter.toComplaintReasons(_tmp_1);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOf_2)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOf_2);
                }
                final List _tmpMedia;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOf_3)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOf_3);
                }
                _tmpMedia = converter.toMediaList(_tmp_2);
                final long _tmpServiceProviderIntegrationId;
                // Read without a null check because the model takes a primitive long for this
                // field.
                _tmpServiceProviderIntegrationId = _cursor.getLong(_cursorIndexOf_4);
                final String _tmpDeviceCreatedOn;
                if (_cursor.isNull(_cursorIndexOf_5)) {
                    _tmpDeviceCreatedOn = null;
                } else {
                    _tmpDeviceCreatedOn = _cursor.getString(_cursorIndexOf_5);
                }
                final IntegrationComplaintUser _tmpCreatedBy;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOf_6)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOf_6);
                }
                _tmpCreatedBy = converter.toComplaintUser(_tmp_3);
                final Boolean _tmpIsUploaded;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOf_7)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOf_7);
                }
                if (_tmp_4 == null) {
                    _tmpIsUploaded = null;
                } else {
                    // Any nonzero value reads as true: 1 gives true and 0 gives false.
                    _tmpIsUploaded = _tmp_4 != 0;
                }
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOf_8)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOf_8);
                }
                final Boolean _tmpIsEditMode;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOf_9)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOf_9);
                }
                if (_tmp_5 == null) {
                    _tmpIsEditMode = null;
                } else {
                    _tmpIsEditMode = _tmp_5 != 0;
                }
                // The constructor takes ten fields; localId and username are not among them, so
                // they are set on the item right after.
                final IntegrationComplaintUploadModel _item = new IntegrationComplaintUploadModel(_tmpLaundryTypes, _tmpComplaintReasons, _tmpDescription, _tmpMedia, _tmpServiceProviderIntegrationId, _tmpDeviceCreatedOn, _tmpCreatedBy, _tmpIsUploaded, _tmpId, _tmpIsEditMode);
                // localId is read as a long here, while the lookup methods take an int that is
                // widened to long when bound.
                _item.setLocalId(_cursor.getLong(_cursorIndexOf_10));
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOf_11)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOf_11);
                }
                _item.setUsername(_tmpUsername);
                // Items are added in cursor order; the query has no ORDER BY, so that order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            // Returning inside try still runs the finally block, so the cursor and statement are
            // released after the list is complete.
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's pool; it must not be used after this.
            _statement.release();
        }
    }

    @Override
    public IntegrationComplaintUploadModel findByLocalId(int localId) {
        // Returns the first row whose localId matches, or null when none does; getByLocalId below
        // runs the same query and mapping.
        final String _sql = "SELECT * FROM serviceStory WHERE localId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        // The int argument is widened to long for binding, so localId 4 binds 4.
        _statement.bindLong(_argIndex, localId);
        this.database.assertNotSuspendingTransaction();
        // Stays null unless moveToFirst finds a row, and that null is what callers get for an
        // unknown localId.
        IntegrationComplaintUploadModel _result = null;
        // The cursor is used directly, without an in-memory copy or a cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOf = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryTypes");
            final int _cursorIndexOf_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "complaintReasons");
            final int _cursorIndexOf_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOf_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
            final int _cursorIndexOf_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProviderIntegrationId");
            final int _cursorIndexOf_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedOn");
            final int _cursorIndexOf_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOf_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
            final int _cursorIndexOf_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditMode");
            final int _cursorIndexOf_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOf_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            // Only the first row is mapped; any further rows with the same localId are ignored.
            if (_cursor.moveToFirst()) {
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                final List _tmpLaundryTypes;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOf)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOf);
                }
                _tmpLaundryTypes = converter.toLaundryTypes(_tmp);
                final List _tmpComplaintReasons;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOf_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOf_1);
                }
                _tmpComplaintReasons = converter.toComplaintReasons(_tmp_1);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOf_2)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOf_2);
                }
                final List _tmpMedia;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOf_3)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOf_3);
                }
                _tmpMedia = converter.toMediaList(_tmp_2);
                final long _tmpServiceProviderIntegrationId;
                _tmpServiceProviderIntegrationId = _cursor.getLong(_cursorIndexOf_4);
                final String _tmpDeviceCreatedOn;
                if (_cursor.isNull(_cursorIndexOf_5)) {
                    _tmpDeviceCreatedOn = null;
                } else {
                    _tmpDeviceCreatedOn = _cursor.getString(_cursorIndexOf_5);
                }
                final IntegrationComplaintUser _tmpCreatedBy;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOf_6)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOf_6);
                }
                // If createdBy is NULL the converter is given null, and whatever it returns for
                // null becomes the record's creator.
                _tmpCreatedBy = converter.toComplaintUser(_tmp_3);
                final Boolean _tmpIsUploaded;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOf_7)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOf_7);
                }
                if (_tmp_4 == null) {
                    _tmpIsUploaded = null;
                } else {
                    _tmpIsUploaded = _tmp_4 != 0;
                }
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOf_8)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOf_8);
                }
                final Boolean _tmpIsEditMode;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOf_9)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOf_9);
                }
                if (_tmp_5 == null) {
                    _tmpIsEditMode = null;
                } else {
                    _tmpIsEditMode = _tmp_5 != 0;
                }
                // Built from the ten constructor fields, then completed with localId and username
                // through setters.
                _result = new IntegrationComplaintUploadModel(_tmpLaundryTypes, _tmpComplaintReasons, _tmpDescription, _tmpMedia, _tmpServiceProviderIntegrationId, _tmpDeviceCreatedOn, _tmpCreatedBy, _tmpIsUploaded, _tmpId, _tmpIsEditMode);
                _result.setLocalId(_cursor.getLong(_cursorIndexOf_10));
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOf_11)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOf_11);
                }
                _result.setUsername(_tmpUsername);
            }
        } finally {
            // Runs whether mapping succeeded or threw, so even a missing-column failure closes the
            // cursor and releases the query.
            _cursor.close();
            _statement.release();
        }
        // Returned only after cleanup; it is null when no row matched.
        return _result;
    }

    @Override
    public IntegrationComplaintUploadModel getByLocalId(int localId) {
        // Identical SQL and mapping to findByLocalId, so both methods return the same result for
        // the same localId.
        final String _sql = "SELECT * FROM serviceStory WHERE localId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        _statement.bindLong(_argIndex, localId);
        this.database.assertNotSuspendingTransaction();
        IntegrationComplaintUploadModel _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // A renamed or dropped column makes this throw before any row is read, and the finally
            // block still closes the cursor.
            final int _cursorIndexOf = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryTypes");
            final int _cursorIndexOf_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "complaintReasons");
            final int _cursorIndexOf_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOf_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
            final int _cursorIndexOf_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProviderIntegrationId");
            final int _cursorIndexOf_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedOn");
            final int _cursorIndexOf_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOf_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
            final int _cursorIndexOf_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditMode");
            final int _cursorIndexOf_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOf_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            // With no matching row this branch is skipped and the null set above is returned.
            if (_cursor.moveToFirst()) {
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                final List _tmpLaundryTypes;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOf)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOf);
                }
                _tmpLaundryTypes = converter.toLaundryTypes(_tmp);
                final List _tmpComplaintReasons;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOf_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOf_1);
                }
                _tmpComplaintReasons = converter.toComplaintReasons(_tmp_1);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOf_2)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOf_2);
                }
                final List _tmpMedia;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOf_3)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOf_3);
                }
                _tmpMedia = converter.toMediaList(_tmp_2);
                final long _tmpServiceProviderIntegrationId;
                // serviceProviderIntegrationId is read straight into a primitive long, matching
                // how bind always writes it.
                _tmpServiceProviderIntegrationId = _cursor.getLong(_cursorIndexOf_4);
                final String _tmpDeviceCreatedOn;
                if (_cursor.isNull(_cursorIndexOf_5)) {
                    _tmpDeviceCreatedOn = null;
                } else {
                    _tmpDeviceCreatedOn = _cursor.getString(_cursorIndexOf_5);
                }
                final IntegrationComplaintUser _tmpCreatedBy;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOf_6)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOf_6);
                }
                _tmpCreatedBy = converter.toComplaintUser(_tmp_3);
                final Boolean _tmpIsUploaded;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOf_7)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOf_7);
                }
                if (_tmp_4 == null) {
                    _tmpIsUploaded = null;
                } else {
                    // Reverses the 1/0 encoding from bind; a NULL column stays null rather than
                    // becoming false.
                    _tmpIsUploaded = _tmp_4 != 0;
                }
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOf_8)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOf_8);
                }
                final Boolean _tmpIsEditMode;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOf_9)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOf_9);
                }
                if (_tmp_5 == null) {
                    _tmpIsEditMode = null;
                } else {
                    _tmpIsEditMode = _tmp_5 != 0;
                }
                _result = new IntegrationComplaintUploadModel(_tmpLaundryTypes, _tmpComplaintReasons, _tmpDescription, _tmpMedia, _tmpServiceProviderIntegrationId, _tmpDeviceCreatedOn, _tmpCreatedBy, _tmpIsUploaded, _tmpId, _tmpIsEditMode);
                // This getLong supplies the localId value that the delete statement later matches
                // on.
                _result.setLocalId(_cursor.getLong(_cursorIndexOf_10));
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOf_11)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOf_11);
                }
                _result.setUsername(_tmpUsername);
            }
        } finally {
            _cursor.close();
            // Hands the pooled statement back even when mapping throws.
            _statement.release();
        }
        return _result;
    }

    @Override
    public List<IntegrationComplaintUploadModel> getAllByServiceProvider(long serviceProviderId) {
        // An exact match on serviceProviderIntegrationId; the parameter's name differs from the
        // column's, but its value is compared with that column.
        final String _sql = "SELECT * FROM serviceStory WHERE serviceProviderIntegrationId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        // Bound as a long, the same type bind uses for this column; passing 42 returns every
        // record written with serviceProviderIntegrationId 42.
        _statement.bindLong(_argIndex, serviceProviderId);
        this.database.assertNotSuspendingTransaction();
        // The assert above must pass before this query runs; the cursor then stays open until the
        // finally block.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOf = CursorUtil.getColumnIndexOrThrow(_cursor, "laundryTypes");
            final int _cursorIndexOf_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "complaintReasons");
            final int _cursorIndexOf_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOf_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
            final int _cursorIndexOf_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProviderIntegrationId");
            final int _cursorIndexOf_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedOn");
            final int _cursorIndexOf_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOf_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
            final int _cursorIndexOf_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditMode");
            final int _cursorIndexOf_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOf_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            // An empty list, never null, comes back when no record has this id.
            final List<IntegrationComplaintUploadModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Read once per row, but it is the same INSTANCE field each time, so every item
                // uses one converter.
                final RoomTypeConverter converter = RoomTypeConverter.INSTANCE;
                final List _tmpLaundryTypes;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOf)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOf);
                }
                _tmpLaundryTypes = converter.toLaundryTypes(_tmp);
                final List _tmpComplaintReasons;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOf_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOf_1);
                }
                _tmpComplaintReasons = converter.toComplaintReasons(_tmp_1);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOf_2)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOf_2);
                }
                final List _tmpMedia;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOf_3)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOf_3);
                }
                _tmpMedia = converter.toMediaList(_tmp_2);
                final long _tmpServiceProviderIntegrationId;
                _tmpServiceProviderIntegrationId = _cursor.getLong(_cursorIndexOf_4);
                final String _tmpDeviceCreatedOn;
                if (_cursor.isNull(_cursorIndexOf_5)) {
                    _tmpDeviceCreatedOn = null;
                } else {
                    _tmpDeviceCreatedOn = _cursor.getString(_cursorIndexOf_5);
                }
                final IntegrationComplaintUser _tmpCreatedBy;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOf_6)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOf_6);
                }
                // createdBy is rebuilt from its stored string; a NULL column passes null to
                // toComplaintUser.
                _tmpCreatedBy = converter.toComplaintUser(_tmp_3);
                final Boolean _tmpIsUploaded;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOf_7)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOf_7);
                }
                if (_tmp_4 == null) {
                    _tmpIsUploaded = null;
                } else {
                    _tmpIsUploaded = _tmp_4 != 0;
                }
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOf_8)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOf_8);
                }
                final Boolean _tmpIsEditMode;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOf_9)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOf_9);
                }
                if (_tmp_5 == null) {
                    _tmpIsEditMode = null;
                } else {
                    // isEditMode uses the same nonzero-is-true rule as isUploaded, so NULL stays
                    // null.
                    _tmpIsEditMode = _tmp_5 != 0;
                }
                final IntegrationComplaintUploadModel _item = new IntegrationComplaintUploadModel(_tmpLaundryTypes, _tmpComplaintReasons, _tmpDescription, _tmpMedia, _tmpServiceProviderIntegrationId, _tmpDeviceCreatedOn, _tmpCreatedBy, _tmpIsUploaded, _tmpId, _tmpIsEditMode);
                _item.setLocalId(_cursor.getLong(_cursorIndexOf_10));
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOf_11)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOf_11);
                }
                _item.setUsername(_tmpUsername);
                // Each matching row yields its own new model object, added in the order the cursor
                // delivers it.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor even if the loop throws partway, so a half-built list is discarded
            // without leaking the cursor.
            _cursor.close();
            _statement.release();
        }
    }
}
