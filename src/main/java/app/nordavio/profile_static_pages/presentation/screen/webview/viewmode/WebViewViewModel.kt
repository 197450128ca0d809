/*
 * Keeps a URL, fixed when the object is built, as a read-only property, and adds nothing else to
 * LegacyBaseViewModel.
 */
package app.nordavio.profile_static_pages.presentation.screen.webview.viewmode

import android.app.Application

import app.nordavio.common.presentation.base.LegacyBaseViewModel

class WebViewViewModel(val url: String, context: Application) : LegacyBaseViewModel(context)
