/*
 * Declares the app's Koin module, covering permission checking, in-app review, Google sign-in, the
 * credential manager and Facebook login. Factories create a new instance on each injection, and
 * singles are shared for the app's lifetime.
 */
package app.nordavio.di2

import androidx.credentials.CredentialManager
import app.auth.google.GoogleSignOutHelper
import app.auth.google.SessionClearer
import app.permission.request.PermissionChecker
import app.common.strings.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.facebook.login.LoginManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import review.ReviewViewModel
import review.ReviewViewModelImpl
import review.ShowReviewUseCase

val appModule = module {
    // Permission
    factory { PermissionChecker(androidApplication(), get()) }

    // The bind lets code that asks for the ReviewViewModel interface receive this implementation.
    factory {
        ReviewViewModelImpl(get())
    } bind ReviewViewModel::class
    factory {
        ShowReviewUseCase(
        )
    }
    // Google Auth
    single(named("server_client_id")) {
        androidContext().getString(R.string.server_client_id)
    }
    single {
        // Requesting an ID token for the server client ID, plus the email, makes the sign-in
        // result carry a token issued for that client.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(get<String>(named("server_client_id")))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(androidApplication(), gso)
    }
    single {
        GoogleSignOutHelper()
    }
    single {
        SessionClearer()
    }
    // It is built with the application context, so one instance can be shared across screens.
    single<CredentialManager> {
        CredentialManager.create(
            context = androidApplication(),
        )
    }
    single { LoginManager.getInstance() }
}
