/*
 * Runs the update-mobile form by turning view-model events into bottom sheets on the activity's
 * fragment manager and feeding their results back into the view model. A country chosen under
 * REQUEST_COUNTRY_PHONE_CODE goes to onCountrySelected. An OTP request opens the method chooser,
 * and the method picked there goes to onOtpMethodSelected. The chooseOtpMethod event that follows
 * opens ConfirmUpdateMobileFragment, and its success key leads to onBack. Every sheet is skipped
 * while the fragment has no activity.
 */
package updatemobile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import app.common.observable.EventObserver
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.navigation.ScreenName
import app.resources.ProfileEvent
import app.ui.base.BaseBindingFragment2
import binding2.CountryPickerBindingBase
import app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel.UpdateMobileViewModel as CountryPickerViewModel
import ui.helpers.showBottomSheet
import ui.CountrySearchFragment
import x8.ChooseOtpMethodFragment
import accountsettings.AccountSettingsBR
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtpFragment: BaseBindingFragment2<CountryPickerBindingBase>() {
    private val viewModel by viewModel<CountryPickerViewModel>()


    companion object {
        fun newInstance(): OtpFragment {
            val args = Bundle()
            val fragment = OtpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered in createView, so the listener is set again each time the view is recreated;
        // a later registration on the same key replaces this one.
        setFragmentResultListener("REQUEST_COUNTRY_PHONE_CODE") { _, bundle ->
            viewModel.onCountrySelected(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("EXTRA_COUNTRY_KEY", CountryDomainModel::class.java)
                } else {
                    bundle.getParcelable<CountryDomainModel>("EXTRA_COUNTRY_KEY")
                }
            )
        }
        // This key matches the one ConfirmUpdateMobileFragment sets after a confirmed code, so a
        // finished confirmation ends this form through onBack.
        setFragmentResultListener("REQUEST_SUCCESS_CONFIRM_OTP_KEY"){_,_ ->
            viewModel.onBack()
        }
        return createRootView(
            inflater,
            AccountSettingsBR.updateMobileLayout,
            container,
            ProfileEvent.viewModel,
            viewModel
        )
    }

    /**
     * Registered each time this form opens the chooser: the code sheet's entry registers the same
     * key on the same manager, which replaces this listener until it is registered again.
     */
    private fun listenForOtpMethod() {
        // A bundle without RESULT_METHOD_KEY, or with a null value under it, is ignored, and the
        // view model is not called.
        setFragmentResultListener("REQUEST_CODE_OTP_METHOD") { _, bundle ->
            if (bundle.containsKey("RESULT_METHOD_KEY")) {
                bundle.let {
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("RESULT_METHOD_KEY", ChooseOtpMethodResultParam::class.java)
                    } else {
                        it.getParcelable<ChooseOtpMethodResultParam>("RESULT_METHOD_KEY")
                    })?.let { param ->
                        viewModel.onOtpMethodSelected(param)
                    }
                }
            }
        }
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each event's OtpParam becomes the argument of the confirmation sheet, which later reads
        // it back to build its child screen.
        viewModel.chooseOtpMethod.observe(viewLifecycleOwner, EventObserver {
            val dialog = ConfirmUpdateMobileFragment.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                dialog.showBottomSheet(
                    fragmentManager,
                    ScreenName.CONFIRM_UPDATE_MOBILE
                )
            }
        })


        // The picker gets the same request key that createView listens on, so its answer comes
        // back to onCountrySelected.
        viewModel.selectCountry.observe(viewLifecycleOwner, EventObserver {
            val dialog = CountrySearchFragment.newInstance(
                "REQUEST_COUNTRY_PHONE_CODE",
                CountrySearchFragment.SearchMode.SEARCH_PHONE_CODE
            )
            activity?.supportFragmentManager?.let { fragmentManager ->
                dialog.showBottomSheet(
                    fragmentManager,
                    ScreenName.SELECT_COUNTRY
                )
            }
        })

        viewModel.otpRequest.observe(viewLifecycleOwner, EventObserver {
            // The listener is registered before the chooser is shown because another registration
            // on this key may have replaced it since the last request.
            listenForOtpMethod()
            val dialog = ChooseOtpMethodFragment.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                dialog.showBottomSheet(
                    fragmentManager,
                    ScreenName.CHOOSE_OTP
                )
            }
        })

        // Each captchaImage event's bitmap is drawn into mAvatarImage on the current binding.
        viewModel.captchaImage.observe(viewLifecycleOwner, EventObserver {
            binding.mAvatarImage.setImageBitmap(it)
        })
    }

    override fun createViewModel(): CountryPickerViewModel {
        return viewModel
    }
}
