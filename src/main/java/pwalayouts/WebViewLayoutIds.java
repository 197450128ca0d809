/*
 * Names the web view activity layout id as a constant.
 */
package pwalayouts;

import app.nordavio.android.R;

public final class WebViewLayoutIds {
    public static final int activity_web_view = R.layout.activity_web_view;
}
