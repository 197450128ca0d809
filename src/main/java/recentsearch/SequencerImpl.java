/*
 * Room data access over the RecentSearchEntity table behind the Sequencer interface. Each suspend
 * method wraps its SQL in a Callable that CoroutinesRoom.execute runs, and the callable's result
 * resumes the continuation. The insert adapter and the shared delete statement are built once in
 * the constructor and reused by every call. Trimming is separate from inserting, so the table only
 * shrinks when finish is called.
 */
package recentsearch;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.nordavio.flow2.Sequencer;
import app.search.RecentSearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over RecentSearchEntity: begin reads the stored searches newest first, advance inserts one and
 * finish keeps only the newest ten.
 */
public final class SequencerImpl implements Sequencer {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearchEntity> __insertionAdapterOfRecentSearchEntity;

  private final SharedSQLiteStatement __preparedStmtOfFinish;

  public SequencerImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchEntity = new EntityInsertionAdapter<RecentSearchEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key for an entity not yet
        // stored. OR REPLACE replaces a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `RecentSearchEntity` (`id`,`searchParam`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
        // Slots 1 and 2 follow the placeholder order in the query: id first, then searchParam.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSearchParam());
      }
    };
    this.__preparedStmtOfFinish = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the ten highest ids. With ids 1 to 12 stored, the subquery yields 12 down to 3 and
        // rows 1 and 2 are deleted; with ten or fewer rows nothing is removed.
        return "DELETE FROM RecentSearchEntity WHERE id NOT IN (SELECT id FROM RecentSearchEntity ORDER BY id DESC LIMIT 10)";
      }
    };
  }

  @Override
  public Object advance(final RecentSearchEntity state, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentSearchEntity.insert(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object finish(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared prepared statement, and the outer finally returns it even
        // when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfFinish.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfFinish.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object begin(final Continuation<? super List<RecentSearchEntity>> $completion) {
    final String _sql = "SELECT * FROM RecentSearchEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room stop the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecentSearchEntity>>() {
      @Override
      public List<RecentSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here instead of leaving an index of -1 to read with.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchParam = CursorUtil.getColumnIndexOrThrow(_cursor, "searchParam");
          // The list is sized to the row count, and an empty table yields an empty list, never
          // null.
          final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentSearchEntity _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSearchParam = _cursor.getString(_cursorIndexOfSearchParam);
            _item = new RecentSearchEntity(_tmpId, _tmpSearchParam);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool whether reading succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * This DAO uses no type converters.
   */
  public static List<Class<?>> getConverters() {
    return Collections.emptyList();
  }
}
