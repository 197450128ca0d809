/*
 * Room-backed SQLite database with a single table, DestinationEntity, keyed by serverId and
 * exposed through one lazily created DestinationDao. createOpenHelper supplies the RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema at version 1. The delegate also
 * stores an identity hash in room_master_table, which is checked when the database opens. onOpen
 * stores the database handle and starts the invalidation tracker before user callbacks run.
 * clearAllTables, the tracker and the DAO all work on that one table.
 */
package app.nordavio.hotel_common.data.local.database;

import dao.DestinationDao;
import dao.DestinationDao_Impl;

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

public final class LorreRioDataBase_Impl extends LorreRioDataBase {
  /**
   * Volatile so that the double-checked locking in getSearchDao sees a fully built DAO from any
   * thread.
   */
  private volatile DestinationDao destinationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. RoomOpenHelper checks the first hash string passed after the delegate
    // against the one stored in room_master_table when the database opens.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All nine columns are NOT NULL. serverId is the primary key, so a second row with the
        // same serverId conflicts with the first; properties is the only INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DestinationEntity` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `nameLocale` TEXT NOT NULL, `countryName` TEXT NOT NULL, `countryNameLocale` TEXT NOT NULL, `cityName` TEXT NOT NULL, `cityNameLocale` TEXT NOT NULL, `type` TEXT NOT NULL, `properties` INTEGER NOT NULL, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which is the same string as the first hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e769a3be2f275977adb2ecac9490825')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DestinationEntity`");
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
        // Stored before internalInitInvalidationTracker and the callbacks run, so both can use the
        // open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDestinationEntity = new HashMap<String, TableInfo.Column>(9);
        // The arguments are name, type affinity, not-null, primary-key position, default value and
        // creation source. Only serverId has position 1, which marks it as the one-column primary
        // key.
        _columnsDestinationEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsDestinationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("nameLocale", new TableInfo.Column("nameLocale", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("countryNameLocale", new TableInfo.Column("countryNameLocale", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("cityNameLocale", new TableInfo.Column("cityNameLocale", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsDestinationEntity.put("properties", new TableInfo.Column("properties", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDestinationEntity = new HashSet(0);
        final HashSet _indicesDestinationEntity = new HashSet(0);
        final TableInfo _infoDestinationEntity = new TableInfo("DestinationEntity", _columnsDestinationEntity, _foreignKeysDestinationEntity, _indicesDestinationEntity);
        final TableInfo _existingDestinationEntity = TableInfo.read(_db, "DestinationEntity");
        if (!_infoDestinationEntity.equals(_existingDestinationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DestinationEntity(app.nordavio.hotel_common.data.local.entity.DestinationEntity).\n"
                  + " Expected:\n" + _infoDestinationEntity + "\n"
                  + " Found:\n" + _existingDestinationEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e769a3be2f275977adb2ecac9490825", "8e4123c3567dde93c17c534f9d14d002");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches only DestinationEntity.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DestinationEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DestinationEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the WAL checkpoint happens even when the delete fails. VACUUM is
      // skipped while an outer transaction is open, because SQLite does not allow VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only DestinationDao is listed, paired with the converter classes DestinationDao_Impl
    // reports.
    _typeConvertersMap.put(DestinationDao.class, DestinationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs or auto migrations exist, so this method and getAutoMigrations return
   * empty collections.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public DestinationDao getSearchDao() {
    // Fast path without locking once the DAO exists. Otherwise the null check is repeated under
    // the lock, so two threads racing here create only one DestinationDao_Impl.
    if (destinationDao != null) {
      return destinationDao;
    } else {
      synchronized(this) {
        if(destinationDao == null) {
          destinationDao = new DestinationDao_Impl(this);
        }
        return destinationDao;
      }
    }
  }
}
