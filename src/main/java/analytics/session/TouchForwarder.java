/*
 * Passes each touch on a view to RecorderHolder's TouchRecorder when one is set and returns false,
 * so the touch is not consumed; the constructor ignores its argument.
 */
package analytics.session;

import android.view.MotionEvent;
import android.view.View;

public class TouchForwarder implements View.OnTouchListener {

    public TouchForwarder(EmptyGestureListener emptyGestureListener) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchRecorder recorder = RecorderHolder.touchRecorder;
        if (recorder != null) {
            recorder.record(event);
        }

        return false;
    }
}
