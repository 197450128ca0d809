/*
 * Builds the SQLite open helper for a one-table Room database that stores recent searches, and
 * supplies the hooks Room's runtime calls for schema creation, validation, change tracking,
 * clearing and access objects. When the database opens, RoomOpenHelper drives the anonymous
 * delegate. It calls createAllTables on first creation and onValidateSchema to compare the table
 * on disk with the expected shape. onOpen then records the database and starts the invalidation
 * tracker before any user callbacks run. The single Sequencer instance is built lazily and shared
 * by every caller of this database object.
 */
package app.nordavio.flight_plp.data.local.recent_search.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.nordavio.flow2.Sequencer;
import recentsearch.SequencerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecentSearchDatabase_Impl extends RecentSearchDatabase {
  /**
   * Volatile so the unlocked first read in getRecentSearchDao sees either null or a fully
   * constructed instance.
   */
  private volatile Sequencer _recentSearchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The expected identity hash passed at the end of this
    // constructor must match the value that createAllTables writes into room_master_table, and
    // RoomOpenHelper compares the two on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, and searchParam rejects
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchParam` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 with INSERT OR REPLACE keeps exactly one identity row, however often
        // this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '707bccd53a6ddb4bf5e3eb47684ad780')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a destructive migration drops the schema; registered callbacks are told only
        // after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchEntity`");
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
        // Set first so that the invalidation tracker and the onOpen callbacks can use the database
        // through this instance.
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
        // Removes Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecentSearchEntity = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the primary-key position: 1 for id, and 0 for searchParam, which
        // is not part of the key.
        _columnsRecentSearchEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchEntity.put("searchParam", new TableInfo.Column("searchParam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchEntity = new TableInfo("RecentSearchEntity", _columnsRecentSearchEntity, _foreignKeysRecentSearchEntity, _indicesRecentSearchEntity);
        final TableInfo _existingRecentSearchEntity = TableInfo.read(_db, "RecentSearchEntity");
        // TableInfo equality covers columns, foreign keys and indices, so any drift such as a
        // nullable searchParam yields a failed result that carries both descriptions.
        if (! _infoRecentSearchEntity.equals(_existingRecentSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchEntity(app.nordavio.flight_plp.data.local.recent_search.entity.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentSearchEntity + "\n"
                  + " Found:\n" + _existingRecentSearchEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "707bccd53a6ddb4bf5e3eb47684ad780", "34c6c06c015723ceee6b320f58ddea8d");
    // The file name comes from the Room configuration, and the callback above is attached so the
    // factory's helper runs the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only RecentSearchEntity is observed, with no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentSearchEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentSearchEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the deletions are flushed from the WAL.
      // VACUUM is skipped while an outer transaction is still open, because SQLite rejects it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationsSpecsMap) {
    // No auto-migrations exist, so the list is empty and getRequiredAutoMigrationSpecs returns an
    // empty set too.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
        new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the converters the Sequencer implementation needs, as listed by SequencerImpl, so
    // Room can check that they were supplied.
    _typeConvertersMap.put(Sequencer.class, SequencerImpl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public Sequencer getRecentSearchDao() {
    // Double-checked locking: the fast path avoids the lock, and the second check inside it
    // ensures that racing threads still share one SequencerImpl.
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new SequencerImpl(this);
        }
        return _recentSearchDao;
      }
    }
  }
}
