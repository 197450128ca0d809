/*
 * Implements UserDao on a RoomDatabase. Each suspend method wraps its SQL in a Callable, and
 * CoroutinesRoom.execute runs that Callable and resumes the caller's coroutine with the result.
 * The constructor builds two reusable write statements: an insertion adapter and a shared DELETE.
 * Each read acquires a fresh pooled RoomSQLiteQuery and releases it. Insert and clear each run in
 * their own transaction, so a failing write leaves the table unchanged. Rows are mapped back to
 * UserInformationEntity by column name and passed to the constructor in the same order the insert
 * binds them.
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
import entity.UserInformationEntity;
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
public final class UserDao_Impl implements UserDao {
  // The database every statement, cursor and transaction below runs against.
  private final RoomDatabase __db;

  // Binds one entity into the INSERT OR REPLACE statement and reuses the compiled statement across
  // calls while it is free.
  private final EntityInsertionAdapter<UserInformationEntity> __insertionAdapterOfUserInformationEntity;

  // The DELETE used by clear. It is compiled once and handed out through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInformationEntity = new EntityInsertionAdapter<UserInformationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any existing row that breaks a uniqueness constraint before
        // inserting, so insert also serves as an update. The thirteen placeholders are filled by
        // bind in this column order.
        return "INSERT OR REPLACE INTO `UserInformationEntity` (`userId`,`name`,`family`,`birthday`,`passportNumber`,`profileImageUrl`,`sex`,`email`,`phoneNumber`,`phoneNumberCountryCode`,`whatsappNumber`,`whatsappNumberCountryCode`,`customerUserName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserInformationEntity entity) {
        // Indexes are 1-based and follow the column list above. Every column is bound as text.
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getFamily());
        statement.bindString(4, entity.getBirthday());
        statement.bindString(5, entity.getPassportNumber());
        statement.bindString(6, entity.getProfileImageUrl());
        statement.bindString(7, entity.getSex());
        statement.bindString(8, entity.getEmail());
        statement.bindString(9, entity.getPhoneNumber());
        statement.bindString(10, entity.getPhoneNumberCountryCode());
        statement.bindString(11, entity.getWhatsappNumber());
        statement.bindString(12, entity.getWhatsappNumberCountryCode());
        statement.bindString(13, entity.getCustomerUserName());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserInformationEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserInformationEntity userInformation,
      final Continuation<? super Unit> $completion) {
    // true tells Room that this block opens its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The row is committed only if setTransactionSuccessful runs before endTransaction. An
        // exception skips it, and the insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserInformationEntity.insert(userInformation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    // Writes, so it is marked as transactional like insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it is returned even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes every row. The affected count is ignored, so clearing an empty table
            // succeeds the same way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<UserInformationEntity>> $completion) {
    final String _sql = "SELECT * FROM UserInformationEntity";
    // The query has no arguments, hence 0. The query object comes from a pool and is released in
    // the finally below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserInformationEntity>>() {
      @Override
      @NonNull
      public List<UserInformationEntity> call() throws Exception {
        // Rows are read directly from this cursor without copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // rather than silently reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPassportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passportNumber");
          final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUrl");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsappNumber");
          final int _cursorIndexOfWhatsappNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsappNumberCountryCode");
          final int _cursorIndexOfCustomerUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerUserName");
          // Sized to the row count. An empty table gives an empty list, never null.
          final List<UserInformationEntity> _result = new ArrayList<UserInformationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserInformationEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFamily;
            _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            final String _tmpPassportNumber;
            _tmpPassportNumber = _cursor.getString(_cursorIndexOfPassportNumber);
            final String _tmpProfileImageUrl;
            _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
            final String _tmpSex;
            _tmpSex = _cursor.getString(_cursorIndexOfSex);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPhoneNumberCountryCode;
            _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
            final String _tmpWhatsappNumber;
            _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            final String _tmpWhatsappNumberCountryCode;
            _tmpWhatsappNumberCountryCode = _cursor.getString(_cursorIndexOfWhatsappNumberCountryCode);
            final String _tmpCustomerUserName;
            _tmpCustomerUserName = _cursor.getString(_cursorIndexOfCustomerUserName);
            // Arguments follow the entity constructor's order, which is also the insert's column
            // order.
            _item = new UserInformationEntity(_tmpUserId,_tmpName,_tmpFamily,_tmpBirthday,_tmpPassportNumber,_tmpProfileImageUrl,_tmpSex,_tmpEmail,_tmpPhoneNumber,_tmpPhoneNumberCountryCode,_tmpWhatsappNumber,_tmpWhatsappNumberCountryCode,_tmpCustomerUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is read and written as a plain string.
    return Collections.emptyList();
  }
}
