/*
 * Shows a web page in a binding fragment whose view model takes the address from the fragment's
 * arguments. Create it through newInstance, which stores the address; the layout is bound with the
 * view model as its viewModel variable.
 */
package webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.nordavio.android.BR
import app.nordavio.android.R
import app.nordavio.binding.WebContentBinding
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.profile_static_pages.presentation.screen.webview.viewmode.WebViewViewModel
import app.ui.base.BaseBindingFragment2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A static page of the profile shown from its web address.
 */
class WebViewFragment : BaseBindingFragment2<WebContentBinding>() {

    private val viewModel: WebViewViewModel by viewModel {
        // A missing address becomes an empty string, but requireArguments throws if no arguments
        // were set at all.
        parametersOf(requireArguments().getString(EXTRA_URL_KEY).orEmpty())
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createRootView(inflater, R.layout.fragment_webview, container, BR.viewModel, viewModel)

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        binding.webView.apply {
            // Script and DOM storage are on for pages that need them.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links stay inside this page instead of opening a browser.
            webViewClient = WebViewClient()
            loadUrl(viewModel.url)
        }
    }

    /**
     * Returns the same instance that is bound to the layout, handed to the base fragment.
     */
    override fun createViewModel(): LegacyBaseViewModel = viewModel

    companion object {
        private const val EXTRA_URL_KEY = "EXTRA_URL_KEY"

        fun newInstance(url: String) = WebViewFragment().apply {
            arguments = bundleOf(EXTRA_URL_KEY to url)
        }
    }
}
