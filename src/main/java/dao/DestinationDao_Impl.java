/*
 * Implements the destination DAO on one RoomDatabase. The constructor prepares two reusable
 * pieces: an insertion adapter that compiles the INSERT OR REPLACE and binds an entity's nine
 * fields, and a shared DELETE statement. Each suspend method wraps its work in a Callable and
 * hands it to CoroutinesRoom.execute. The writes pass true, so they run as transactions that
 * commit only when every step succeeds; the read passes false and a cancellation signal, then maps
 * each cursor row back to an entity. Columns are always read by name, but values are bound by
 * position.
 */
package dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;
import destination.DestinationEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DestinationDao_Impl implements DestinationDao {
  // Every query and transaction runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DestinationEntity> __insertionAdapterOfDestinationEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearDestinations;

  public DestinationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement once and binds each entity into it.
    this.__insertionAdapterOfDestinationEntity = new EntityInsertionAdapter<DestinationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The columns are listed in the same order as the bind indexes below; with OR REPLACE,
        // SQLite deletes any row that conflicts on a unique or primary key before inserting.
        return "INSERT OR REPLACE INTO `DestinationEntity` (`serverId`,`name`,`nameLocale`,`countryName`,`countryNameLocale`,`cityName`,`cityNameLocale`,`type`,`properties`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DestinationEntity entity) {
        // Bind indexes start at 1 and follow the placeholders, so 1 is serverId and 9 is
        // properties.
        statement.bindString(1, entity.getServerId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getNameLocale());
        statement.bindString(4, entity.getCountryName());
        statement.bindString(5, entity.getCountryNameLocale());
        statement.bindString(6, entity.getCityName());
        statement.bindString(7, entity.getCityNameLocale());
        statement.bindString(8, entity.getType());
        // properties is an int, widened to long for binding.
        statement.bindLong(9, entity.getProperties());
      }
    };
    // Compiled once and reused by clearDestinations through acquire and release.
    this.__preparedStmtOfClearDestinations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DestinationEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertDestination(final DestinationEntity destination,
      final Continuation<? super Unit> $completion) {
    // true runs the callable in Room's transaction context; the suspend call returns only after
    // the work finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful and the
        // change is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDestinationEntity.insert(destination);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearDestinations(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken from the pool here and must always be given back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDestinations.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes every row; an empty table just affects zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so a failed delete or commit still returns the
          // statement for the next call.
          __preparedStmtOfClearDestinations.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllDestinations(
      final Continuation<? super List<DestinationEntity>> $completion) {
    final String _sql = "SELECT * FROM DestinationEntity";
    // A pooled query with zero bind arguments, released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine signals this, which can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DestinationEntity>>() {
      @Override
      @NonNull
      public List<DestinationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocale");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryNameLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLocale");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCityNameLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameLocale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<DestinationEntity> _result = new ArrayList<DestinationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DestinationEntity _item;
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameLocale;
            _tmpNameLocale = _cursor.getString(_cursorIndexOfNameLocale);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            final String _tmpCountryNameLocale;
            _tmpCountryNameLocale = _cursor.getString(_cursorIndexOfCountryNameLocale);
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            final String _tmpCityNameLocale;
            _tmpCityNameLocale = _cursor.getString(_cursorIndexOfCityNameLocale);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpProperties;
            // Read with getInt, matching the int that was bound as a long.
            _tmpProperties = _cursor.getInt(_cursorIndexOfProperties);
            // Arguments follow the same field order as the insert columns.
            _item = new DestinationEntity(_tmpServerId,_tmpName,_tmpNameLocale,_tmpCountryName,_tmpCountryNameLocale,_tmpCityName,_tmpCityNameLocale,_tmpType,_tmpProperties);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column is a string or an int, so no type converters are required.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
