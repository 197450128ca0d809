/*
 * Hosts a six-digit PIN entry screen for a one-time code and drives it from an OtpViewModel that
 * concrete subclasses supply. Digits arrive either from typing or from SmsOtpReceiver, which
 * writes a retrieved code into the pin view. Both paths pass through OtpTextWatcher, which copies
 * a full code into the view model. The view model answers through LiveData events. An error shows
 * text, vibrates and starts two timers that reset the field and later the message. A method-choice
 * event opens ChooseOtpMethodFragment, and the pick comes back through a fragment result listener
 * registered in onCreate.
 */
package x8

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.common.observable.EventObserver
import ui.PayData as SnackbarDuration
import ui.SnackbarHelper
import app.common.strings.ResourceIdsPrimary
import app.common.strings.StringIds
import model.StatusType as SnackbarType
import app.navigation.ScreenName
import app.otp.sms.SmsOtpReceiver
import app.otp.sms.SmsRetrieverStarter
import app.resources.ProfileEvent
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import y8.OtpViewModel
import app.tooltip.VibrationHelper
import app.tooltip.simulateClickDelayed
import app.ui.base.BaseBindingFragment2
import ui.binding.AbstractPinBinding
import ui.helpers.showBottomSheet
import app.ui.nav.ImageResources
import app.ui.nav.LayoutIds
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Abstract base fragment for OTP verification
 */
abstract class BaseOtpFragment : BaseBindingFragment2<AbstractPinBinding>() {

    /**
     * One watcher instance is kept so the reenable timer can detach and reattach the same object
     * around clearing the field.
     */
    private val textWatcher = OtpTextWatcher()

    protected abstract val viewModel: OtpViewModel

    /**
     * Both timers are built in bindView and stay null before that, so the safe calls in the error
     * observer do nothing until then. reenableTimer resets the pin field 300 ms after an error,
     * and errorTimer blanks the message after 3500 ms.
     */
    private var reenableTimer: ResendCountDownTimer? = null
    private var errorTimer: ResendCountDownTimer? = null


    companion object


    /**
     * Assigned in onCreate before registerSmsReceiver and unregistered in onDestroy, so the
     * registration spans the fragment's whole life rather than its view's.
     */
    private lateinit var smsReceiver: SmsOtpReceiver

    /**
     * The receiver only takes broadcasts from senders holding SmsRetriever.SEND_PERMISSION. On API
     * 33 and later the flag-taking overload is used with RECEIVER_EXPORTED, because the broadcast
     * comes from Google Play services, outside this app.
     */
    private fun registerSmsReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null,
                Context.RECEIVER_EXPORTED,
            )
        } else {
            activity?.registerReceiver(
                smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens on the activity's fragment manager because the method sheet is shown on that
        // manager and posts REQUEST_CODE_OTP_METHOD there. A bundle without RESULT_METHOD_KEY, or
        // with a null value under it, is ignored.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_CODE_OTP_METHOD", this
        ) { _, bundle ->
            if (bundle.containsKey("RESULT_METHOD_KEY")) {
                // API 33 added the class-checked getParcelable; older versions use the untyped
                // call.
                val chosenMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("RESULT_METHOD_KEY", ChooseOtpMethodResultParam::class.java)
                } else {
                    bundle.getParcelable<ChooseOtpMethodResultParam>("RESULT_METHOD_KEY")
                }
                if (chosenMethod != null) {
                    viewModel.onOtpMethodChosen(chosenMethod)
                    binding.pinView.simulateClickDelayed()
                }
            }
        }

        // The retriever is started before the receiver exists. A matching SMS that arrives later
        // reaches onOtpReceived, and setText then runs OtpTextWatcher just as typing does.
        SmsRetrieverStarter().startSmsRetriever(context)
        smsReceiver = SmsOtpReceiver(object : SmsOtpReceiver.OtpListener {
            override fun onOtpReceived(otp: String) {
                binding.pinView.setText(otp)
            }
        })
        registerSmsReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createRootView(
            layoutInflater,
            LayoutIds.fragmentOtp,
            parent,
            ProfileEvent.viewModel,
            viewModel,
        )
    }

    /**
     * Runs for each new view, so the timers are rebuilt and the success snackbar names
     * viewModel.selectedOptionTitle every time the view is recreated.
     */
    override fun bindView(root: View, savedInstanceState: Bundle?) {
        root?.setBackgroundResource(StringIds.screenBackground)
        createErrorTimer()
        createReenableTimer()
        setupPinView()
        showSuccessMessage()
        binding.pinView.simulateClickDelayed()

    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun showSuccessMessage() {
        context?.let { ctx ->
            SnackbarHelper.show(
                triggeredView = binding.coordinatorLayout,
                title = ctx.getString(
                    ResourceIdsPrimary.otpSentMessage,
                    viewModel.selectedOptionTitle,
                ),
                status = SnackbarType.SUCCESS,
                duration = SnackbarDuration.LENGTH_LONG,
            ) {}

        }
    }

    override fun createViewModel(): LegacyBaseViewModel {
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The sheet is shown on the activity's fragment manager so its result reaches the listener
        // registered in onCreate. If the activity is gone, the event is dropped.
        viewModel.landOnOtpEventLive.observe(viewLifecycleOwner, EventObserver {
            ChooseOtpMethodFragment.newInstance(it).showBottomSheet(
                fm = activity?.supportFragmentManager ?: return@EventObserver,
                tag = ScreenName.CHOOSE_OTP,
            )
        })

        // Null or empty errors are ignored. Otherwise the message shows, both timers start, the
        // items switch to the error background and the device vibrates. After 300 ms the field is
        // cleared and re-enabled, and after 3500 ms the text is blanked.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { error ->
            val ctx = context ?: return@EventObserver
            if (error.isNullOrEmpty()) return@EventObserver
            binding.errorText.text = error
            errorTimer?.start()
            reenableTimer?.start()

            binding.pinView.setItemBackground(
                ContextCompat.getDrawable(
                    requireContext(), ImageResources.bgPinItemError
                )
            )
            VibrationHelper.vibrate(ctx)
        })

        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver {
            SnackbarHelper.show(
                triggeredView = binding.coordinatorLayout,
                title = it,
                status = SnackbarType.ERROR,
                duration = SnackbarDuration.LENGTH_LONG,
            ) {
            }
        })

        // Observed without EventObserver, so each value this LiveData holds posts
        // REQUEST_EDIT_NUMBER_KEY with an empty bundle.
        viewModel.resendRequestLive.observe(viewLifecycleOwner) {
            setFragmentResult("REQUEST_EDIT_NUMBER_KEY", bundleOf())
        }

        viewModel.chooseOtpEventLive.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult("REQUEST_CONFIRM_OTP_KEY", bundleOf())
        })

        viewModel.otpSentEvent.observe(viewLifecycleOwner, EventObserver {
            showSuccessMessage()
        })
    }

    private fun createErrorTimer() {
        errorTimer = ResendCountDownTimer(3500L) {
            binding.errorText.text = ""
        }
    }

    private fun createReenableTimer() {
        reenableTimer = ResendCountDownTimer(300L) {
            binding.pinView.apply {
                // The watcher is detached while the text is cleared. Otherwise afterTextChanged
                // would run on the emptied field, blanking the error text at once instead of after
                // 3500 ms. autoSendEnabled is then forced false before the watcher returns.
                removeTextChangedListener(textWatcher)
                text?.clear()
                viewModel.autoSendEnabled = false

                addTextChangedListener(textWatcher)
                this.setItemBackground(
                    ContextCompat.getDrawable(
                        requireContext(), ImageResources.bgPinItem
                    )
                )
                this.isEnabled = true
            }

        }
    }

    /**
     * Called once per view from bindView, so the watcher is attached exactly once per view.
     */
    private fun setupPinView() {
        binding.pinView.apply {
            addTextChangedListener(textWatcher)
            setAnimationEnable(true)
            performClick()

        }
    }






    // --- Inner Classes ---
    inner class OtpTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        /**
         * Runs on every edit, including SMS fills. Any edit blanks the error and restores the
         * normal item background. Only a length of exactly six stores the code and sets
         * autoSendEnabled true. For example, deleting one digit from 6 leaves 5, so
         * autoSendEnabled becomes false while otpInput keeps the last full code.
         */
        override fun afterTextChanged(input: Editable) {
            binding.errorText.text = ""
            val isFullOtp = input.length == 6
            if (isFullOtp) {
                viewModel.otpInput = input.toString()

            }
            viewModel.autoSendEnabled = isFullOtp
            binding.pinView.setItemBackground(
                ContextCompat.getDrawable(
                    requireContext(), ImageResources.bgPinItem
                )
            )
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * The tick interval equals the total length and onTick does nothing, so the timer only calls
     * onFinished once, millis after each start.
     */
    inner class ResendCountDownTimer(millis: Long, private val onFinished: () -> Unit) :
        CountDownTimer(millis, millis) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() = onFinished()
    }
}
