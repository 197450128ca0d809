package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.IconAndTitleView;
import roomselection.SelbeVanRoomsViewModel;

/**
 * Abstract base for the room selection binding. It holds the view references the subclass maps
 * from its layout and the SelbeVanRoomsViewModel stored through it.
 */
public abstract class BaseHotelBinding extends ViewDataBinding {
    public final RecyclerView recyclerRooms;

    public final IconAndTitleView iconTitle;

    public final FrameLayout loadingContainer;

    public final RecyclerView recyclerExtras;

    // variables
    protected SelbeVanRoomsViewModel model;

    /**
     * _localFieldCount is the number of observable fields the subclass registers; HotelRoomBinding
     * passes 3.
     */
    protected BaseHotelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerRooms, IconAndTitleView iconTitle, FrameLayout loadingContainer,
            RecyclerView recyclerExtras) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerRooms = recyclerRooms;
        this.iconTitle = iconTitle;
        this.loadingContainer = loadingContainer;
        this.recyclerExtras = recyclerExtras;
    }
}
