/*
 * Re-exports six string ids as singular and plural pairs for adults, nights and rooms, each
 * matching R.string.
 */
package strings;

import app.nordavio.android.R;

public final class ResourceIds {
    public static final int adult = R.string.adult;
    public static final int adults = R.string.adults;
    public static final int night = R.string.night;
    public static final int nights = R.string.nights;
    public static final int room = R.string.room;
    public static final int rooms = R.string.rooms;
}
