package app.airport.dao;

import airport.AirportEntity;
import N1.k_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.F_2;
import androidx.room.f_2;
import androidx.room.j_2;
import androidx.room.v_2;
import androidx.room.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uf.Continuation;

/**
 * All three operations run through __db. Both writes wrap their statement in a transaction that is
 * ended in a finally block.
 */
public final class AirportDaoImpl implements AirportDao {
    private final v_2 __db;
    private final j_2 __insertionAdapterOfAirportEntity;
    private final F_2 __preparedStmtOfDeleteOld;
    private final F_2 __preparedStmtOfDeleteAll;

    public AirportDaoImpl(v_2 database) {
        this.__db = database;
        this.__insertionAdapterOfAirportEntity = new j_2(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a conflicting insert overwrite the existing row instead of
                // failing. The column order here fixes the placeholder indexes used in
                // bindAirport.
                return "INSERT OR REPLACE INTO `AirportEntity` (`name`,`displayName`,`cityDisplayName`,`iataCode`,`cityName`,`countryDisplayName`,`countryName`,`dateSeen`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Indexes are 1-based and must match the column list in createQuery. A null getter
            // takes the C0 branch, so w only ever receives non-null strings.
            protected void bindAirport(k_2 stmt, AirportEntity airportEntity) {
                if (airportEntity.getName() == null) {
                    stmt.C0(1);
                } else {
                    stmt.w(1, airportEntity.getName());
                }
                if (airportEntity.getDisplayName() == null) {
                    stmt.C0(2);
                } else {
                    stmt.w(2, airportEntity.getDisplayName());
                }
                if (airportEntity.getCityDisplayName() == null) {
                    stmt.C0(3);
                } else {
                    stmt.w(3, airportEntity.getCityDisplayName());
                }
                if (airportEntity.getIataCode() == null) {
                    stmt.C0(4);
                } else {
                    stmt.w(4, airportEntity.getIataCode());
                }
                if (airportEntity.getCityName() == null) {
                    stmt.C0(5);
                } else {
                    stmt.w(5, airportEntity.getCityName());
                }
                if (airportEntity.getCountryDisplayName() == null) {
                    stmt.C0(6);
                } else {
                    stmt.w(6, airportEntity.getCountryDisplayName());
                }
                if (airportEntity.getCountryName() == null) {
                    stmt.C0(7);
                } else {
                    stmt.w(7, airportEntity.getCountryName());
                }
                // dateSeen is a primitive long, so it needs no null branch.
                stmt.a0(8, airportEntity.getDateSeen());
            }

            @Override
            protected void bind(k_2 stmt, Object obj) {
                bindAirport(stmt, (AirportEntity) obj);
            }
        };
        this.__preparedStmtOfDeleteOld = new F_2(database) {
            @Override
            public String createQuery() {
                // Ranks rows newest first by dateSeen, skips the first ? of them and deletes up to
                // the next 10. With 5, ranks 6 to 15 are deleted, while the 5 newest and anything
                // past rank 15 stay. Matching is by iataCode, so every row sharing a selected code
                // is removed too.
                return "DELETE FROM airportEntity WHERE iataCode IN (SELECT iataCode FROM airportEntity ORDER BY dateSeen DESC LIMIT 10 OFFSET ?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new F_2(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM airportEntity";
            }
        };
    }

    /**
     * Static accessors the anonymous Callables below use to reach the private fields.
     */
    static v_2 getDatabase(AirportDaoImpl airportDaoImpl) {
        return airportDaoImpl.__db;
    }

    static j_2 getInsertionAdapter(AirportDaoImpl airportDaoImpl) {
        return airportDaoImpl.__insertionAdapterOfAirportEntity;
    }

    static F_2 getDeleteOldStatement(AirportDaoImpl airportDaoImpl) {
        return airportDaoImpl.__preparedStmtOfDeleteOld;
    }

    @Override
    public Object getAllAirports(uf.Continuation continuation) {
        final z_2 statement = z_2.c("SELECT * FROM airportEntity", 0);
        CancellationSignal cancellationSignal = K1.b_2.a();
        return f_2.a(this.__db, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                Cursor query = K1.b_2.c(AirportDaoImpl.getDatabase(AirportDaoImpl.this), statement, false, null);
                try {
                    int nameIndex = K1.a_2.e(query, "name");
                    int displayNameIndex = K1.a_2.e(query, "displayName");
                    int cityDisplayNameIndex = K1.a_2.e(query, "cityDisplayName");
                    int iataCodeIndex = K1.a_2.e(query, "iataCode");
                    int cityNameIndex = K1.a_2.e(query, "cityName");
                    int countryDisplayNameIndex = K1.a_2.e(query, "countryDisplayName");
                    int countryNameIndex = K1.a_2.e(query, "countryName");
                    int dateSeenIndex = K1.a_2.e(query, "dateSeen");
                    // An empty table yields an empty, mutable list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                        String displayName = query.isNull(displayNameIndex) ? null : query.getString(displayNameIndex);
                        String cityDisplayName = query.isNull(cityDisplayNameIndex) ? null : query.getString(cityDisplayNameIndex);
                        String iataCode = query.isNull(iataCodeIndex) ? null : query.getString(iataCodeIndex);
                        String cityName = query.isNull(cityNameIndex) ? null : query.getString(cityNameIndex);
                        String countryDisplayName = query.isNull(countryDisplayNameIndex) ? null : query.getString(countryDisplayNameIndex);
                        String countryName = query.isNull(countryNameIndex) ? null : query.getString(countryNameIndex);
                        long dateSeen = query.getLong(dateSeenIndex);
                        arrayList.add(new AirportEntity(name, displayName, cityDisplayName, iataCode, cityName, countryDisplayName, countryName, dateSeen));
                    }
                    return arrayList;
                } finally {
                    // Runs even when reading a row throws, so the cursor is closed and the
                    // statement released on every path.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOldAirports(final int offset, uf.Continuation continuation) {
        return f_2.b(this.__db, true, new Callable() {
            @Override
            public Integer call() {
                // The offset is bound before the transaction begins.
                k_2 stmt = AirportDaoImpl.getDeleteOldStatement(AirportDaoImpl.this).acquire();
                stmt.a0(1, offset);
                try {
                    AirportDaoImpl.getDatabase(AirportDaoImpl.this).beginTransaction();
                    try {
                        Integer result = stmt.D();
                        // Only reached when D returns; if D throws, endTransaction runs without
                        // this mark.
                        AirportDaoImpl.getDatabase(AirportDaoImpl.this).setTransactionSuccessful();
                        return result;
                    } finally {
                        AirportDaoImpl.getDatabase(AirportDaoImpl.this).endTransaction();
                    }
                } finally {
                    // The outer finally hands the statement back even if beginTransaction throws.
                    AirportDaoImpl.getDeleteOldStatement(AirportDaoImpl.this).release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAirport(final airport.AirportEntity airportEntity, uf.Continuation continuation) {
        return f_2.b(this.__db, true, new Callable() {
            @Override
            public rf.Unit call() {
                AirportDaoImpl.getDatabase(AirportDaoImpl.this).beginTransaction();
                try {
                    AirportDaoImpl.getInsertionAdapter(AirportDaoImpl.this).insert(airportEntity);
                    // Skipped if insert throws, so endTransaction then closes a transaction that
                    // was never marked successful.
                    AirportDaoImpl.getDatabase(AirportDaoImpl.this).setTransactionSuccessful();
                    return rf.Unit.INSTANCE;
                } finally {
                    AirportDaoImpl.getDatabase(AirportDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The returned list is immutable; adding to it throws UnsupportedOperationException.
     */
    public static List emptyAirportList() {
        return Collections.emptyList();
    }
}
