/*
 * Searches a view tree depth-first for a WebView and holds the result in weak references, so the
 * view is not kept alive. Each direct WebView child or nested match overwrites earlier ones, so
 * the last WebView in child order fills both slots, and no match leaves both null. isAttached is
 * true only when both flags are set and the referenced WebView still exists and is attached to a
 * window.
 */
package analytics.session;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewFinder implements ViewFinder {
    @Override
    public WebViewRefs findWebViews(ViewGroup wrap) {

        WeakReference<WebView> lookup = null;
        WeakReference<WebView> fallback = null;

        for (int i = 0; i < wrap.getChildCount(); i++) {
            View innerView = wrap.getChildAt(i);

            if (innerView instanceof WebView) {
                WeakReference<WebView> found = new WeakReference<>((WebView) innerView);
                lookup = found;
                fallback = found;
            } else if (innerView instanceof ViewGroup) {
                WebViewRefs results = findWebViews((ViewGroup) innerView);
                if (results.webViewFallback != null) {
                    fallback =  results.webViewFallback;
                }
                if (results.webView != null) {
                    lookup = results.webView;
                }
            }
        }
        return new WebViewRefs(lookup, fallback);
    }

    public boolean isAttached(boolean asFallback, boolean webViewFingerprint, WeakReference<WebView> finder) {
        return (asFallback && webViewFingerprint && finder != null && finder.get() != null && (finder.get().isAttachedToWindow()));
    }
}
