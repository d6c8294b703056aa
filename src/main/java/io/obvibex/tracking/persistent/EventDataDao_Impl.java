/*
 * Room DAO implementation for the event_data table. insert writes one EventData, selectEvent reads
 * every row created before a timestamp, and deleteByIds and deleteExpiredEvent remove rows
 * afterwards. Each of the four suspend methods hands a Callable to CoroutinesRoom.execute, which
 * suspends the caller until the Callable finishes and then resumes $completion with its result.
 * Three converters map the context, the properties map and the type to TEXT columns and back. The
 * insertion adapter and the delete statement are built once in the constructor and reused across
 * calls.
 */
package io.obvibex.tracking.persistent;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.obvibex.tracking.model.EventData;
import io.obvibex.tracking.model.TrackingContext;
import io.obvibex.tracking.model.constant.Type;
import io.obvibex.tracking.persistent.converter.ContextConverter;
import io.obvibex.tracking.persistent.converter.EventTypeConverter;
import io.obvibex.tracking.persistent.converter.PropertiesConverter;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalStateException;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDataDao_Impl implements EventDataDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each entity to it again on every insert.
  private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;

  // These converters are created here rather than supplied through the database builder, so
  // getRequiredConverters has nothing to report.
  private final ContextConverter __contextConverter = new ContextConverter();

  private final PropertiesConverter __propertiesConverter = new PropertiesConverter();

  private final EventTypeConverter __eventTypeConverter = new EventTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredEvent;

  public EventDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a second event with an id that already exists in the table (id is the
        // primary key) fails with a constraint error. Because insert runs inside a transaction,
        // that failure leaves the table unchanged.
        return "INSERT OR ABORT INTO `event_data` (`deviceId`,`vid`,`eventName`,`context`,`properties`,`createdAt`,`id`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventData value) {
        // A null field binds SQL NULL. The NOT NULL columns (deviceId, context, id, type) then
        // reject the row when the statement executes.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getVid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVid());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventName());
        }
        // The converter runs before binding. If it returns null, the column gets NULL just as a
        // null field would.
        final String _tmp = __contextConverter.fromContext(value.getContext());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __propertiesConverter.fromProperties(value.getProperties());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getTimeRecord() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeRecord());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        final String _tmp_2 = __eventTypeConverter.toTypName(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    // SharedSQLiteStatement reuses one compiled DELETE while it is free and compiles a fresh one
    // when another caller holds it.
    this.__preparedStmtOfDeleteExpiredEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_data WHERE createdAt < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final EventData eventData, final Continuation<? super Unit> $completion) {
    // Passing true marks this as a write, so CoroutinesRoom runs it on Room's transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventData.insert(eventData);
          // Without this mark, endTransaction rolls back. Any exception from the insert therefore
          // leaves no row behind.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExpiredEvent(final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in the finally block, so the next call can reuse it even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredEvent.acquire();
        int _argIndex = 1;
        // The comparison is strict: a row whose createdAt equals timestamp is kept. A row with
        // NULL createdAt never matches, so it is never removed by this method.
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteExpiredEvent.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object selectEvent(final long timestamp,
      final Continuation<? super List<EventData>> $completion) {
    // Uses the same condition as deleteExpiredEvent. Selecting with a timestamp t and then
    // deleting with the same t covers the same rows, provided nothing is written in between. Rows
    // with NULL createdAt are left out here too.
    final String _sql = "SELECT * FROM event_data WHERE createdAt < ?";
    // The query is acquired from Room's pool before the Callable runs and released in the inner
    // finally, so it goes back to the pool even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false marks this as a read, which runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventData>>() {
      @Override
      public List<EventData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once by name, so the column order of SELECT * does not
          // matter. A missing column throws before any row is read.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfTimeRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is sized from the cursor's row count. When no row matches, the method returns
          // an empty list rather than null.
          final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventData _item;
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpVid;
            if (_cursor.isNull(_cursorIndexOfVid)) {
              _tmpVid = null;
            } else {
              _tmpVid = _cursor.getString(_cursorIndexOfVid);
            }
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final TrackingContext _tmpContext;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContext);
            }
            // A NULL context column reaches the converter as null. If the converter returns null,
            // the method throws IllegalStateException and the whole read fails, not just that row.
            final TrackingContext _tmp_1 = __contextConverter.toContext(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null io.obvibex.tracking.model.TrackingContext, but it was null.");
            } else {
              _tmpContext = _tmp_1;
            }
            final Map<String, String> _tmpProperties;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
            }
            // Unlike context and type, properties may stay null, matching its nullable column.
            _tmpProperties = __propertiesConverter.toProperties(_tmp_2);
            final Long _tmpTimeRecord;
            if (_cursor.isNull(_cursorIndexOfTimeRecord)) {
              _tmpTimeRecord = null;
            } else {
              _tmpTimeRecord = _cursor.getLong(_cursorIndexOfTimeRecord);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Type _tmpType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfType);
            }
            final Type _tmp_4 = __eventTypeConverter.fromTypeName(_tmp_3);
            // Type gets the same check as context: a row whose type converts to null aborts the
            // read.
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected non-null io.obvibex.tracking.model.constant.Type, but it was null.");
            } else {
              _tmpType = _tmp_4;
            }
            // The constructor arguments follow the same column order as the INSERT, with createdAt
            // becoming the time record.
            _item = new EventData(_tmpDeviceId,_tmpVid,_tmpEventName,_tmpContext,_tmpProperties,_tmpTimeRecord,_tmpId,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<String> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is built on every call with one placeholder per id, so this statement is
        // compiled fresh each time instead of being shared. For example, three ids give "IN
        // (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM event_data WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments bind in list order starting at index 1. A null id binds NULL, which matches no
        // row because "id IN (NULL)" is never true.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Lists the provided type converter classes this DAO needs from the database builder. There are
  // none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
