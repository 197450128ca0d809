/*
 * Declares a list selection's state: index, position, count, maximum, total, mode, status and a
 * range setter, plus Context-built labels and hints, copying, and two comparisons with another
 * handler.
 */
package app.selection;

import android.content.Context;

public interface ListSelectionHandler {

    boolean isCompatible(ListSelectionHandler other);

    ListSelectionHandler createCopy();

    int getCount();

    int getMaxCount();

    String[] getLabels(Context context);

    int getIndex();

    String[] getHints(Context context);

    int getTotal();

    void setRange(int start, int end, int value);

    void setIndex(int index);

    void setCount(int count);

    void setMode(int mode);

    int getPosition();

    void setStatus(int status);

    boolean isSame(ListSelectionHandler other);
}
