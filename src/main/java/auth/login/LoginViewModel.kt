/*
 * Backs the login screen. It receives the use cases and clients for WhatsApp, Google and Facebook
 * sign-in, records a land-on-auth analytics event when it is created, and exposes the login
 * outcome as LiveData and the login progress as a StateFlow that starts at LoginIdleState.
 */
package auth.login

import analytics.AnalyticsEvent
import analytics.TrackingProperty
import app.auth.google.GoogleSignOutHelper
import app.auth.google.SessionClearer
import app.domain.usecase.PrimaryRepositoryHolder
import app.domain.usecase.ReferenceRepositoryHolder
import app.domain.usecase.SecondaryRepositoryHolder
import app.domain.usecase.TertiaryRepositoryHolder
import app.ui.base.BaseViewModel
import app.usecase.HasLoggedInUserUseCase
import app.usecase.TokenUseCase as SaveAuthTokenUseCase
import app.usecase.WhatsAppAuthTokenUseCase
import com.facebook.login.LoginManager
import externalsource.ExternalLoginSourceType
import internalsource.InternalSourceType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LoginViewModel(
    private val generateWhatsAppAuthTokenUseCase: WhatsAppAuthTokenUseCase,
    private val confirmGoogleLoginUseCase: SecondaryRepositoryHolder,
    private val confirmFacebookLoginUseCase: PrimaryRepositoryHolder,
    private val googleClient: GoogleSignOutHelper,
    private val credentialManager: SessionClearer,
    private val saveAuthTokenUseCase: SaveAuthTokenUseCase,
    private val facebookLoginClient: LoginManager,
    private val manageWhatsAppVerificationCode: ReferenceRepositoryHolder,
    private val confirmWhatAppLoginUseCase: TertiaryRepositoryHolder,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val externalLoginSourceType: ExternalLoginSourceType,
    private val internalSourceType: InternalSourceType,
) : BaseViewModel() {


    /**
     * trackEvent comes from BaseViewModel. PLACEMENT is taken from the injected
     * internalSourceType, and WITH_CAPTCHA is always reported as false.
     */
    private fun trackLandOnAuth() {
        trackEvent(
            AnalyticsEvent.LAND_ON_AUTH,
            mapOf(
                TrackingProperty.PLACEMENT to internalSourceType.source,
                TrackingProperty.WITH_CAPTCHA to false,
            )
        )
    }

    /**
     * Only this class writes the mutable holder, and observers get the read-only view. Because the
     * value type is Any, observers have to check the type of each result themselves.
     */
    private val mutableLoginResult: MutableLiveData<Any> = MutableLiveData()
    val loginResult: LiveData<Any> = mutableLoginResult

    private val mutableLoginState: MutableStateFlow<LoginState> =
        MutableStateFlow(LoginIdleState)
    val loginState: StateFlow<LoginState> = mutableLoginState

    /**
     * The init block runs once per view model instance, after the property initializers declared
     * above it. The event therefore fires on creation, and internalSourceType is already set
     * because it is a constructor property.
     */
    init {
        trackLandOnAuth()
    }

}
