/*
 * Hosts a profile static page in one fragment container. A view model built from intent extras
 * emits either a SupportAction type, which shows a type-specific fragment, or a URL, which shows a
 * web view fragment. Both observers replace whatever fragment is in the container, so the latest
 * event decides what is shown. Before the web view fragment is shown, the app language is looked
 * up and a localized context is created.
 */
package app.nordavio.profile_static_pages.presentation

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import app.common.observable.EventObserver
import app.navigation.SupportAction
import app.tooltip.createLocalizedContext
import app.ui.base.DataBindingActivity
import app.nordavio.android.BR as BindingIds
import app.usecase.GetLanguageCodeUseCase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import profilepages.LayoutIds
import profilepages.ViewIds
import staticpage.ProfileStaticPageFragment
import app.nordavio.profile_static_pages.presentation.ProfileStaticPageActivityViewModel as ProfileStaticPageViewModel
import webview.WebViewFragment

class ProfileStaticPageActivity : DataBindingActivity<ViewDataBinding>() {

    /**
     * Pulls GetLanguageCodeUseCase from Koin for code that is not itself a Koin component.
     * showWebView creates a new locator on each call.
     */
    class ServiceLocator : KoinComponent {
        private val languageCodeUseCase: GetLanguageCodeUseCase by inject()

        fun getService(): GetLanguageCodeUseCase {
            return languageCodeUseCase
        }
    }

    /**
     * API 33 and above uses the typed getSerializableExtra. Older versions use the untyped call
     * with a safe cast, so an extra of the wrong type becomes null and leads to the exception
     * below.
     */
    private val pageViewModel: ProfileStaticPageViewModel by viewModel {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_PROFILE_STATIC_PAGE_TYPE_KEY", SupportAction::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_PROFILE_STATIC_PAGE_TYPE_KEY") as? SupportAction
        }
        // The view model parameters are type, URL and title, in that order. URL and title may be
        // null and are passed on as they are.
        parametersOf(
            type ?: throw IllegalArgumentException("type not provided"),
            intent.getStringExtra("EXTRA_PROFILE_STATIC_PAGE_URL_KEY"),
            intent.getStringExtra("EXTRA_PROFILE_STATIC_PAGE_TITLE_KEY")
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Binds the view model to the layout's viewModel variable so the layout can read its
        // state.
        setupBinding(LayoutIds.profileStaticPage, BindingIds.viewModel, pageViewModel)
    }

    override fun observeEvents() {
        super.observeEvents()
        // Each URL from contentEvents opens the web view fragment.
        pageViewModel.contentEvents.observe(
            this,
            EventObserver { url -> showWebView(url) }
        )

        // Each SupportAction emitted by content swaps in the matching static page fragment.
        pageViewModel.content.observe(
            this,
            EventObserver { type -> showTypeFragment(type) }

        )
    }

    /**
     * Gives the base activity the same view model instance the layout is bound to.
     */
    override val viewModel: ProfileStaticPageViewModel
        get() = pageViewModel

    private fun showTypeFragment(type: SupportAction) {
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.fragmentContainer, ProfileStaticPageFragment.newInstance(type), "ProfileStaticPageFragment")
            .commit()
    }

    private fun showWebView(url: String) {
        val languageCodeUseCase = ServiceLocator().getService()
        // The language code is fetched before the WebView is created, so it is ready to reapply
        // right afterwards.
        val languageCode = languageCodeUseCase.getLanguageCode()

        // Reapply the app language after creating a WebView
        val webView = WebView(applicationContext)
        webView.destroy()

        val config: Configuration = resources.configuration
        // Receives the current resource configuration along with the language code.
        createLocalizedContext(applicationContext, languageCode, config)

        // The replace uses the same container and its own tag, so it replaces any type fragment
        // shown earlier.
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.fragmentContainer, WebViewFragment.newInstance(url), "WebViewFragment")
            .commit()
    }
}
