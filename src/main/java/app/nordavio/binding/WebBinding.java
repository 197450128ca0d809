/*
 * Base for a web page binding: it exposes the WebView from the layout and holds the
 * WebViewViewModel that the subclass stores.
 */
package app.nordavio.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.nordavio.profile_static_pages.presentation.screen.webview.viewmode.WebViewViewModel;

public abstract class WebBinding extends ViewDataBinding {


    // views
    @NonNull
    public final WebView webView;


    /**
     * Stored by WebContentBinding.setViewModel.
     */
    @Nullable
    protected WebViewViewModel viewModel;




    /**
     * The subclass takes webView from its mapped views and passes its local field count through.
     */
    protected WebBinding(
            @NonNull Object bindingComponent,
            @Nullable View root,
            int localFieldCount,
            @NonNull WebView webView
    ) {

        super(bindingComponent, root, localFieldCount);

        this.webView = webView;

    }

}
