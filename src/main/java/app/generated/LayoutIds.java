/*
 * Exposes the room confirmation bottom sheet and rooms fragment layout ids as constants.
 */
package app.generated;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int fragmentRoomConfirmation = R.layout.room_confirmation_dialog_bottom_sheet;
    public static final int fragmentRooms = R.layout.fragment_fendaro_rooms;
}
