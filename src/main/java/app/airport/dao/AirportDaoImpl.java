/*
 * Implements AirportDao on Room for one AirportEntity table: getAllAirports maps every row into a
 * list, insertAirport writes one entity with insert-or-replace, and deleteOldAirports removes a
 * slice of rows ranked by recency. Each public method wraps its work in a Callable and passes it
 * with the caller's Continuation to CoroutinesRoom.execute, which delivers the Callable's value as
 * the suspend result. The constructor builds the insertion adapter and shared statements once
 * against the same RoomDatabase. getAllAirports and deleteOldAirports acquire a statement per call
 * and release it in a finally block, so a failed query still hands it back.
 */
package app.airport.dao;

import airport.AirportEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AirportDaoImpl implements AirportDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfAirportEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOld;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AirportDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Writes use INSERT OR REPLACE, so an entity that collides with a unique constraint on the
        // table replaces the stored row instead of failing.
        this.__insertionAdapterOfAirportEntity = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `AirportEntity` (`name`,`displayName`,`cityDisplayName`,`iataCode`,`cityName`,`countryDisplayName`,`countryName`,`dateSeen`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Indexes are 1-based and must match the column list in createQuery. A null getter
            // takes the bindNull branch, so bindString only ever receives non-null strings.
            protected void bindAirport(SupportSQLiteStatement stmt, AirportEntity airportEntity) {
                if (airportEntity.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, airportEntity.getName());
                }
                if (airportEntity.getDisplayName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, airportEntity.getDisplayName());
                }
                if (airportEntity.getCityDisplayName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, airportEntity.getCityDisplayName());
                }
                if (airportEntity.getIataCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, airportEntity.getIataCode());
                }
                if (airportEntity.getCityName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, airportEntity.getCityName());
                }
                if (airportEntity.getCountryDisplayName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, airportEntity.getCountryDisplayName());
                }
                if (airportEntity.getCountryName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, airportEntity.getCountryName());
                }
                // dateSeen has no null branch; the getter's value is bound straight as a long in
                // slot 8.
                stmt.bindLong(8, airportEntity.getDateSeen());
            }

            // Room hands entities over as Object; anything other than an AirportEntity fails the
            // cast with ClassCastException before any slot is bound.
            @Override
            protected void bind(SupportSQLiteStatement stmt, Object obj) {
                bindAirport(stmt, (AirportEntity) obj);
            }
        };
        this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery ranks rows by dateSeen, newest first, skips the bound number of
                // rows and takes the next 10 iataCodes; every row sharing one of those codes is
                // deleted. With 25 distinct codes and offset 10, ranks 11 to 20 go and ranks 21 to
                // 25 stay. A NULL iataCode never matches IN, so such rows are not removed here.
                return "DELETE FROM airportEntity WHERE iataCode IN (SELECT iataCode FROM airportEntity ORDER BY dateSeen DESC LIMIT 10 OFFSET ?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM airportEntity";
            }
        };
    }

    /**
     * The Callables below reach this instance's private fields through these static accessors.
     */
    static RoomDatabase getDatabase(AirportDaoImpl airportDaoImpl) {
        return airportDaoImpl.__db;
    }

    static EntityInsertionAdapter getInsertionAdapter(AirportDaoImpl airportDaoImpl) {
        return airportDaoImpl.__insertionAdapterOfAirportEntity;
    }

    static SharedSQLiteStatement getDeleteOldStatement(AirportDaoImpl airportDaoImpl) {
        return airportDaoImpl.__preparedStmtOfDeleteOld;
    }

    @Override
    public Object getAllAirports(Continuation continuation) {
        // Takes no bind arguments; the pooled query object goes back to the pool in the finally
        // block once the cursor closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM airportEntity", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor query = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), statement, false, null);
                try {
                    // Indexes are resolved once before the loop; a missing column throws here, so
                    // a schema mismatch fails before any entity is built.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "displayName");
                    int cityDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "cityDisplayName");
                    int iataCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "iataCode");
                    int cityNameIndex = CursorUtil.getColumnIndexOrThrow(query, "cityName");
                    int countryDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "countryDisplayName");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "countryName");
                    int dateSeenIndex = CursorUtil.getColumnIndexOrThrow(query, "dateSeen");
                    // Sized to the cursor's row count; an empty table yields an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                        String displayName = query.isNull(displayNameIndex) ? null : query.getString(displayNameIndex);
                        String cityDisplayName = query.isNull(cityDisplayNameIndex) ? null : query.getString(cityDisplayNameIndex);
                        String iataCode = query.isNull(iataCodeIndex) ? null : query.getString(iataCodeIndex);
                        String cityName = query.isNull(cityNameIndex) ? null : query.getString(cityNameIndex);
                        String countryDisplayName = query.isNull(countryDisplayNameIndex) ? null : query.getString(countryDisplayNameIndex);
                        String countryName = query.isNull(countryNameIndex) ? null : query.getString(countryNameIndex);
                        // Read without an isNull check, matching the write side, which binds
                        // dateSeen as a long.
                        long dateSeen = query.getLong(dateSeenIndex);
                        arrayList.add(new AirportEntity(name, displayName, cityDisplayName, iataCode, cityName, countryDisplayName, countryName, dateSeen));
                    }
                    return arrayList;
                } finally {
                    // Runs on success and on any exception from the mapping loop; the statement
                    // must not be used after release.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOldAirports(final int offset, Continuation continuation) {
        // The true flag is the inTransaction argument; the Callable still begins and ends its own
        // transaction around the delete.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Integer call() {
                // Acquired before the transaction and released in the outer finally, so the
                // statement goes back even if beginTransaction throws.
                SupportSQLiteStatement stmt = AirportDaoImpl.getDeleteOldStatement(AirportDaoImpl.this).acquire();
                // Slot 1 is the OFFSET of the subquery; the int is widened to long.
                stmt.bindLong(1, offset);
                try {
                    AirportDaoImpl.getDatabase(AirportDaoImpl.this).beginTransaction();
                    try {
                        // Number of rows the DELETE removed, which becomes the suspend result.
                        Integer result = stmt.executeUpdateDelete();
                        // Only reached when executeUpdateDelete returns; if it throws, endTransaction runs without
                        // this mark.
                        AirportDaoImpl.getDatabase(AirportDaoImpl.this).setTransactionSuccessful();
                        return result;
                    } finally {
                        // Commits only when marked successful; otherwise the delete is rolled back
                        // and the exception propagates to the caller.
                        AirportDaoImpl.getDatabase(AirportDaoImpl.this).endTransaction();
                    }
                } finally {
                    AirportDaoImpl.getDeleteOldStatement(AirportDaoImpl.this).release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAirport(final airport.AirportEntity airportEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public kotlin.Unit call() {
                // If the adapter throws, endTransaction rolls back without the success mark and
                // the exception reaches the caller.
                AirportDaoImpl.getDatabase(AirportDaoImpl.this).beginTransaction();
                try {
                    AirportDaoImpl.getInsertionAdapter(AirportDaoImpl.this).insert(airportEntity);
                    AirportDaoImpl.getDatabase(AirportDaoImpl.this).setTransactionSuccessful();
                    // Unit is the value Kotlin expects from a suspend call that returns nothing.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    AirportDaoImpl.getDatabase(AirportDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyAirportList() {
        return Collections.emptyList();
    }
}
