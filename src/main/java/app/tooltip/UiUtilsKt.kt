/*
 * Top-level Android UI helpers for detecting emulators, faking taps, animating a view's height,
 * measuring adapter rows, switching the context locale, and showing date and gender pickers.
 * Helpers that take no Context get the Application, settings use case or view model from Koin
 * through throwaway KoinComponent objects, so Koin must be started before they run. The two
 * measuring functions share one approach: reuse a row view per view type and measure it
 * unconstrained. The gender popup depends on that approach to size itself. The dialog helpers
 * return at once and report choices later through LiveData observers or click callbacks.
 */
package app.tooltip

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.booking.model.DatePickerParam
import app.booking.model.PickerDate
import attribution.BranchEventType as BranchEvent
import app.common.R
import app.common.observable.EventObserver
import app.nordavio.databinding2.NumberPickerDialogBinding
import app.nordavio.databinding2.TextBaseBinding
import app.flight.viewmodel.DatePickerViewModel
import app.navigation.WhatsAppMessageAction
import app.usecase.GetSettingsUseCase

import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

// Heuristic emulator detection based on the device's build properties
private val emulatorLazy = lazy {
    // Kotlin binds && tighter than ||, so the QC_Reference_Phone board counts only on non-Xiaomi
    // devices, and each Google sdk_gphone branch needs all of its fingerprint, product and model
    // checks. The lazy delegate runs this whole chain once and caches the result for isEmulator.
    Build.MANUFACTURER == "Google" && Build.BRAND == "google" && ((Build.FINGERPRINT.startsWith("google/sdk_gphone_") &&
            Build.FINGERPRINT.endsWith(
                ":user/release-keys"
            ) &&
            Build.PRODUCT.startsWith("sdk_gphone_") && Build.MODEL.startsWith("sdk_gphone_"))
            || (Build.FINGERPRINT.startsWith("google/sdk_gphone64_") &&
            (Build.FINGERPRINT.endsWith(":userdebug/dev-keys") || Build.FINGERPRINT.endsWith(
                ":user/release-keys"
            )) &&
            Build.PRODUCT.startsWith("sdk_gphone64_") &&
            Build.MODEL.startsWith("sdk_gphone64_")))
            || (Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.BOARD == "QC_Reference_Phone" && !Build.MANUFACTURER.equals(
        "Xiaomi",
        ignoreCase = true
    )
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HOST.startsWith("Build")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk" == Build.PRODUCT
            || SystemProps.getProperty("ro.kernel.qemu") == "1")
}

/**
 * The tap is posted to the main looper and fires after 500 ms, not at once; the view is kept
 * referenced until then.
 */
fun View.simulateClickDelayed() {
    Handler(Looper.getMainLooper()).postDelayed({
        this@simulateClickDelayed
            .dispatchTapEvents()
    }, 500)
}

/**
 * Down time and event time are both the current uptime, the point is the view's local (0, 0) and
 * the meta state is 0.
 */
private fun createMotionEvent(action: Int): MotionEvent {
    return MotionEvent.obtain(
        SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(),
        action,
        0.0f,
        0.0f,
        0
    )
}

/**
 * DOWN is dispatched before UP, synchronously and in order, so the view receives a complete press
 * and release.
 */
private fun View.dispatchTapEvents() {
    this.dispatchTouchEvent(
        createMotionEvent(
            MotionEvent.ACTION_DOWN
        )
    )
    this.dispatchTouchEvent(
        createMotionEvent(
            MotionEvent.ACTION_UP
        )
    )
}

/**
 * Drives layoutParams.height from `from` to `to` over `duration` ms; for example 0 to 300 sets
 * heights rising to 300, then runs `after`. A ValueAnimator calls onAnimationEnd after a cancel as
 * well, so `after` also runs when the animation is cancelled.
 */
fun View.expandCollapseAnimation(
    from: Int,
    to: Int,
    duration: Long,
    after: () -> Unit = {}
) {
    val animation = ValueAnimator.ofInt(from, to)
    animation.addUpdateListener { valueAnimator ->
        updateViewHeight(valueAnimator)
    }
    animation.duration = duration
    animation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            after()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    animation.start()
}

/**
 * The view must already have layout params. requestLayout is what applies each new height on the
 * next layout pass.
 */
private fun View.updateViewHeight(it: ValueAnimator) {
    val layoutParams = this.layoutParams
    layoutParams.height = it.animatedValue as Int
    this.requestLayout()
}

/**
 * The returned action is not launched here, so the caller must start it. The Branch click event is
 * logged on every call, but analytics are tracked only when `source` is non-null.
 */
fun startWhatsAppChat(
    source: String?,
    text: String? = null
): WhatsAppMessageAction {
    // The anonymous KoinComponent lets this top-level function use inject(); reading .value
    // resolves the dependency.
    val mContext: Application = object : KoinComponent {
        val value: Application by inject()
    }.value
    val getSettingsUseCase = object : KoinComponent {
        val value: GetSettingsUseCase by inject()
    }.value
    val event = io.branch.referral.util.BranchEvent(BranchEvent.CLICK_ON_WHATSAPP.eventName)
    event.logEvent(mContext)
    // The phone number comes from invoking the settings use case synchronously on each call.
    val messageAction = WhatsAppMessageAction(getSettingsUseCase.invoke().mobileNumber, text)
    // For example, source "profile" with an intent resolving to ACTION_DIAL tracks
    // SOURCE_TYPE=profile and STATUS=Failed; any other action gives Success.
    if (source != null) {
        val attributes: MutableMap<TrackingProperty, String> = HashMap()
        attributes[TrackingProperty.SOURCE_TYPE] = source
        // The action falls back to dialing when WhatsApp can't handle it
        if (messageAction.toIntent(
                mContext
            ).action == Intent.ACTION_DIAL
        ) {
            attributes[TrackingProperty.STATUS] = "Failed"
        } else {
            attributes[TrackingProperty.STATUS] = "Success"
        }
        AnalyticsHelper.trackEvent(AnalyticsEvent.WHATSAPP_SUPPORT, attributes)
    }
    return messageAction
}

/**
 * The first read runs the detection; later reads return the cached Boolean.
 */
val isEmulator: Boolean
    get() = emulatorLazy.value

/**
 * Reads the primary locale of the Application's resources configuration, not an Activity's. On API
 * 24+ it uses locales[0]; older versions use the single `locale` field.
 */
fun isRtl(): Boolean {
    val context: Context = object : KoinComponent {
        val value: Application by inject()
    }.value
    val config = context.resources.configuration
    val direction: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        TextUtils.getLayoutDirectionFromLocale(
            config.locales[0]
        )
    } else {
        TextUtils.getLayoutDirectionFromLocale(config.locale)
    }
    return direction == View.LAYOUT_DIRECTION_RTL
}

/**
 * Sums the unconstrained heights of all rows, for example two 48px rows give 96; an empty adapter
 * gives 0.
 */
fun measureListHeight(context: Context, adapter: ListAdapter): Int {
    var height = 0
    var type = 0
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    )
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    )

    var view: View? = null
    var frameLayout: FrameLayout? = null

    for (i in 0 until adapter.count) {
        val positionType = adapter.getItemViewType(i)
        // A convert view is reused only while the view type stays the same; `type` starts at 0, so
        // the first row of type 0 gets a null view.
        if (positionType != type) {
            view = null
            type = positionType
        }

        // One FrameLayout is created lazily as the parent for getView, and only once a row exists.
        if(frameLayout == null) frameLayout = FrameLayout(context)

        view = adapter.getView(i, view, frameLayout)
        // The adapter must return a non-null view. UNSPECIFIED specs let each row take its
        // preferred size.
        view!!.measure(widthMeasureSpec, heightMeasureSpec)

        height += view.measuredHeight
    }

    return height
}


/**
 * Uses the same per-type view reuse as measureListHeight but keeps the widest row, for example
 * widths 120, 200 and 150 give 200; an empty adapter gives 0.
 */
fun measureListMaxWidth(context: Context, adapter: ListAdapter): Int {
    var maxWidth = 0
    var type = 0
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    )
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    )

    var view: View? = null
    var frameLayout: FrameLayout? = null

    for (i in 0 until adapter.count) {
        val positionType = adapter.getItemViewType(i)
        if (positionType != type) {
            view = null
            type = positionType
        }

        if(frameLayout == null) frameLayout = FrameLayout(context)

        view = adapter.getView(i, view, frameLayout)
        view!!.measure(widthMeasureSpec, heightMeasureSpec)

        val measuredWidth = view.measuredWidth
        if(measuredWidth > maxWidth)
            maxWidth = measuredWidth
    }

    return maxWidth
}

/**
 * The given configuration is mutated and the process-wide default locale is changed. Only a
 * language is set, with no country, and layout direction follows that locale.
 */
fun createLocalizedContext(
    context: Context,
    language: String,
    configuration: Configuration
): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return context.createConfigurationContext(configuration)
}


/**
 * The view model is resolved from Koin with `date` as its parameter. Observers are bound to the
 * activity's lifecycle, so events arrive only while it is at least started.
 */
fun showDatePickerDialog(
    activity: AppCompatActivity,
    date: DatePickerParam,
    onDateSelected: (PickerDate) -> Boolean
) {
    val parameters = parametersOf(date)
    val viewModel = object : KoinComponent {
        val value: DatePickerViewModel by inject { parameters }
    }.value
    val dateDialog = MaterialAlertDialogBuilder(activity, R.style.DatePickerDialogTheme)
    val binding = NumberPickerDialogBinding.inflate(
        LayoutInflater.from(activity)
    )

    // Wrapping lets each picker scroll past its last value back to its first.
    binding.dayPicker.wrapSelectorWheel = true
    binding.monthPicker.wrapSelectorWheel = true
    binding.yearPicker.wrapSelectorWheel = true

    // Bindings are executed right away so the pickers are filled before the dialog is shown.
    binding.presenter = viewModel
    binding.executePendingBindings()

    // A non-cancelable dialog ignores back presses and outside taps, so only the view model's
    // events close it.
    dateDialog.setView(binding.root)
        .setCancelable(false)

    val dialog = dateDialog.create()
    dialog.show()

    viewModel.dismissEventLive.observe(
        activity,
        EventObserver {
            // The observer is removed before dismissing, so later dismiss events for this activity
            // no longer reach it.
            viewModel.dismissEventLive.removeObservers(activity)
            dialog.dismiss()
        })

    // The dialog stays open while the callback rejects the picked date
    viewModel.submitEventLive.observe(
        activity,
        EventObserver {
            // On a true result, submit observers for this activity are removed so a second submit
            // cannot dismiss again.
            if (onDateSelected(it)) {
                viewModel.submitEventLive.removeObservers(activity)
                dialog.dismiss()
            }
        })
}

/**
 * The lint suppression covers inflating rows with a null parent.
 */
@SuppressLint("InflateParams")
fun showGenderDialog(
    context: Context,
    anchorView: View,
    onMaleSelected: () -> Unit,
    onFemaleSelected: () -> Unit
) {
    val genderAdapter = object : ArrayAdapter<String>(
        context,
        app.design.R.layout.item_popup_text
    ) {
        // Each call inflates a fresh binding and ignores convertView, including calls made while
        // measuring the height.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val binding = TextBaseBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            ).apply {
                text = getItem(position)
                executePendingBindings()
            }
            return binding.root
        }
    }

    // The order of these adds matters, because the click listener maps position 0 to male and 1 to
    // female.
    genderAdapter.add(context.resources.getString(R.string.male))
    genderAdapter.add(context.resources.getString(R.string.female))

    val listPopupWindow = ListPopupWindow(context)
    listPopupWindow.setAdapter(genderAdapter)
    // Any other position only dismisses the popup.
    listPopupWindow.setOnItemClickListener { parent, view, position, id ->
        when (position) {
            0 -> onMaleSelected()
            1 -> onFemaleSelected()
        }
        listPopupWindow.dismiss()
    }
    listPopupWindow.setAnchorView(anchorView)
    // A modal popup takes all touch and key input while it is shown.
    listPopupWindow.setModal(true)
    // The height is the rows plus an extra dimension, for example 2×48px plus 16px gives 112px.
    listPopupWindow.setHeight(
        measureListHeight(
            context,
            genderAdapter
        ) + context.resources.getDimension(R.dimen.popup_extra_height).toInt()
    )

    val backgroundDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.bg_popup
    )
    listPopupWindow.setBackgroundDrawable(backgroundDrawable)

    listPopupWindow.setListSelector(
        ContextCompat.getDrawable(
            context,
            R.drawable.bg_popup_selector
        )
    )

    listPopupWindow.show()
}
