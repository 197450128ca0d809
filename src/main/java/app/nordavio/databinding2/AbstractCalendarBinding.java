/*
 * Abstract data-binding class for the calendar date selector layout. It holds the calendar grid,
 * the two date boxes, the title text and the surrounding containers as final public views. The
 * concrete subclass supplies these views from its mapped bindings array and keeps the protected
 * viewModel field current, and its bind and click code both read that field.
 */
package app.nordavio.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarDateBoxView;
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarView;

import app.flight.fennorex.CalendarDateSelectorViewModel;

public abstract class AbstractCalendarBinding extends ViewDataBinding {

    public final CalendarView calendarView;
    public final CalendarDateBoxView startDateView;
    public final CalendarDateBoxView dateBoxReturn;
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat contentLayout;
    public final ConstraintLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout overlayFrame;

    /**
     * Set only through the subclass's setViewModel and may be null; when it is null, the subclass
     * skips every view-model call.
     */
    protected CalendarDateSelectorViewModel viewModel;

    /**
     * Stores each view as given, without null checks. The local field count is forwarded so the
     * base class can size its observer slots.
     */
    protected AbstractCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CalendarView calendarView, CalendarDateBoxView startDateView,
            CalendarDateBoxView dateBoxReturn, AppCompatTextView titleView,
            LinearLayoutCompat contentLayout, ConstraintLayout bodyLayout, LinearLayout footerLayout,
            FrameLayout overlayFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.startDateView = startDateView;
        this.dateBoxReturn = dateBoxReturn;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.overlayFrame = overlayFrame;
    }

}
