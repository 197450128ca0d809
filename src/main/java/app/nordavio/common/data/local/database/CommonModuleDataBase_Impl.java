/*
 * Room's concrete database for the user information table, at schema version 5. createOpenHelper
 * wraps a delegate that creates, drops, opens and validates the schema, and onOpen starts the
 * invalidation tracker built by createInvalidationTracker. getCommonDao hands out one UserDao_Impl
 * per database instance. clearAllTables empties the table away from the main thread.
 */
package app.nordavio.common.data.local.database;

import dao.UserDao;
import dao.UserDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommonModuleDataBase_Impl extends CommonModuleDataBase {
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares version 5 with the version on disk; when they differ, it runs migrations or,
    // where allowed, dropAllTables followed by createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL TEXT, and userId is the single primary key, so a second row
        // with an existing userId conflicts instead of being added.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInformationEntity` (`userId` TEXT NOT NULL, `name` TEXT NOT NULL, `family` TEXT NOT NULL, `birthday` TEXT NOT NULL, `passportNumber` TEXT NOT NULL, `profileImageUrl` TEXT NOT NULL, `sex` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `phoneNumberCountryCode` TEXT NOT NULL, `whatsappNumber` TEXT NOT NULL, `whatsappNumberCountryCode` TEXT NOT NULL, `customerUserName` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row. The hash written here must equal the
        // first hash passed to RoomOpenHelper, or opening fails Room's integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1d02df6cf6b61a58e01e47ddf542687')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserInformationEntity`");
        // Lets registered callbacks react to the data lost in a destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and change tracking is started before user callbacks run, so any
        // queries a callback makes already see a live database with tracking on.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration alters the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of each column: name, type, not-null flag, primary-key position (1
        // for userId, 0 for the rest) and no default value.
        final HashMap<String, TableInfo.Column> _columnsUserInformationEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsUserInformationEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("family", new TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("passportNumber", new TableInfo.Column("passportNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("phoneNumberCountryCode", new TableInfo.Column("phoneNumberCountryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("whatsappNumber", new TableInfo.Column("whatsappNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("whatsappNumberCountryCode", new TableInfo.Column("whatsappNumberCountryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInformationEntity.put("customerUserName", new TableInfo.Column("customerUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInformationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInformationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInformationEntity = new TableInfo("UserInformationEntity", _columnsUserInformationEntity, _foreignKeysUserInformationEntity, _indicesUserInformationEntity);
        final TableInfo _existingUserInformationEntity = TableInfo.read(_db, "UserInformationEntity");
        // Any difference, such as a missing column or a changed not-null flag, returns false with
        // both shapes in the message, and Room then refuses to open the database.
        if (!_infoUserInformationEntity.equals(_existingUserInformationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInformationEntity(entity.UserInformationEntity).\n"
                  + " Expected:\n" + _infoUserInformationEntity + "\n"
                  + " Found:\n" + _existingUserInformationEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1d02df6cf6b61a58e01e47ddf542687", "34c3a705690e8ada15f2830f1eeb2d59");
    // The helper is named from the configuration and uses the RoomOpenHelper above as its
    // callback, so every create, upgrade and open goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only UserInformationEntity is tracked, with no shadow tables or views, so observers hear
    // only about writes to this one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserInformationEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, because the delete,
    // checkpoint and VACUUM below all block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserInformationEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the WAL checkpoint happens even when the delete failed; closing
      // the cursor right away releases it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters UserDao_Impl needs, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Returns an empty set here and an empty list in getAutoMigrations: this database declares no
    // auto-migrations.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public UserDao getCommonDao() {
    // Double-checked locking on the volatile field: once the DAO exists, the fast path skips the
    // lock, and the second check inside the lock stops two threads from each building a DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
