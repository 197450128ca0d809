/*
 * Implements a Room database holding a single AirportEntity table keyed by iataCode.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * schema at version 3, then hands it to the configured SQLite helper factory.
 * createInvalidationTracker watches the same table, and clearAllTables empties it. getSearchDao
 * lazily creates one AirportDao bound to this database and reuses it afterwards.
 */
package app.nordavio.flight_plp.data.local.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.airport.dao.AirportDao;
import app.airport.dao.AirportDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlightSearchModuleDataBase_Impl extends FlightSearchModuleDataBase {
  /**
   * Declared volatile so that a thread skipping the lock in getSearchDao still sees a fully
   * constructed DAO.
   */
  private volatile AirportDao _searchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version 3 given to the delegate and the identity hash passed after it are what Room
    // checks against the stored database. The first hash argument must stay equal to the one
    // written into room_master_table in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL and iataCode is the primary key, so inserting a second row with
        // the same code conflicts with the existing one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AirportEntity` (`name` TEXT NOT NULL, `displayName` TEXT NOT NULL, `cityDisplayName` TEXT NOT NULL, `iataCode` TEXT NOT NULL, `cityName` TEXT NOT NULL, `countryDisplayName` TEXT NOT NULL, `countryName` TEXT NOT NULL, `dateSeen` INTEGER NOT NULL, PRIMARY KEY(`iataCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ce3deaf31243ac2b146c82e74957aa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AirportEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the database and sets up invalidation tracking before the callbacks run, so any
        // work the callbacks do on open finds the tracker ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Describes the expected table: eight NOT NULL columns, with iataCode at primary key
        // position 1 and no foreign keys or indices. equals against TableInfo.read of the real
        // table decides validity, and a mismatch reports both the expected and the found form.
        final HashMap<String, TableInfo.Column> _columnsAirportEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAirportEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAirportEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsAirportEntity.put("cityDisplayName", new TableInfo.Column("cityDisplayName", "TEXT", true, 0, null, 1));
        _columnsAirportEntity.put("iataCode", new TableInfo.Column("iataCode", "TEXT", true, 1, null, 1));
        _columnsAirportEntity.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, 1));
        _columnsAirportEntity.put("countryDisplayName", new TableInfo.Column("countryDisplayName", "TEXT", true, 0, null, 1));
        _columnsAirportEntity.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, 1));
        _columnsAirportEntity.put("dateSeen", new TableInfo.Column("dateSeen", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAirportEntity = new HashSet(0);
        final HashSet _indicesAirportEntity = new HashSet(0);
        final TableInfo _infoAirportEntity = new TableInfo("AirportEntity", _columnsAirportEntity, _foreignKeysAirportEntity, _indicesAirportEntity);
        final TableInfo _existingAirportEntity = TableInfo.read(db, "AirportEntity");
        if (!_infoAirportEntity.equals(_existingAirportEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AirportEntity(app.nordavio.flight_plp.data.local.entity.AirportEntity).\n"
                  + " Expected:\n" + _infoAirportEntity + "\n"
                  + " Found:\n" + _existingAirportEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8ce3deaf31243ac2b146c82e74957aa", "443bd3db71655a5b88b8ae2ec46363d6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only writes to AirportEntity notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AirportEntity");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AirportEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends, even if the delete fails. The WAL
      // checkpoint then flushes the log, and VACUUM runs only when no outer transaction is still
      // open, since SQLite rejects VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Adds a single entry keyed by AirportDao, whose list comes from
    // AirportDaoImpl.emptyAirportList().
    _typeConvertersMap.put(AirportDao.class, AirportDaoImpl.emptyAirportList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so this method and
    // getAutoMigrations both return empty collections.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public AirportDao getSearchDao() {
    // Double-checked locking: the unlocked read serves every call after creation, and the second
    // null check inside the lock keeps two racing threads from each building a DAO.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new AirportDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }
}
