/*
 * Sits inside a BottomSheetDialog's content and switches whether the sheet may be hidden, based on
 * the touches it sees. The caller must set dialog; while it is null, nothing is toggled. A move
 * event seen during interception turns hiding off. Other intercepted actions, and touch events
 * other than down or move, turn it back on. The view also asks its ancestors not to intercept, and
 * ignores such requests from its own children.
 */
package app.nordavio.common.presentation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheetids.Ids

class BottomSheetContentViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var dialog: BottomSheetDialog? = null

    /**
     * Ignoring children's requests means a child can never stop this view from intercepting, and
     * no such request travels further up the hierarchy.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Do nothing.
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Keeps ancestors from taking over the gesture while it passes through this view.
        parent?.requestDisallowInterceptTouchEvent(true)
        Log.d("touch-event", ev?.action.toString())
        if(ev?.action==MotionEvent.ACTION_MOVE){
            disableHiding()
        } else{
            enableHiding()
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        parent?.requestDisallowInterceptTouchEvent(true)
        Log.d("touch-event-2", event?.action.toString())
        // Up, cancel and similar actions restore hiding, while down and move leave the current
        // state unchanged.
        if(event?.action!=MotionEvent.ACTION_MOVE && event?.action!=MotionEvent.ACTION_DOWN){
            enableHiding()
        }
        return super.onTouchEvent(event)
    }

    private fun enableHiding() {
        // Finds the sheet container by id in the dialog on each call; if the dialog or the view is
        // absent, nothing happens.
        dialog?.findViewById<FrameLayout>(Ids.bottomSheetContainer)?.also {
            BottomSheetBehavior.from(it).setHideable(true)
        }
    }

    private fun disableHiding() {
        dialog?.findViewById<FrameLayout>(Ids.bottomSheetContainer)?.also {
            BottomSheetBehavior.from(it).setHideable(false)
        }
    }
}
