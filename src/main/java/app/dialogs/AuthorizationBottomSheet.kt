/*
 * Bottom sheet that asks the user to let a mini app access their host-app account, filled in from
 * an AppConfig. onViewCreated loads the mini app's logo, builds the request sentence and renders
 * the host's consent HTML with clickable links. It also tints the allow button with the configured
 * primary colour. Tapping allow runs only the allow callback. Tapping the root view cancels the
 * dialog, which then runs the dismiss callback.
 */
package app.dialogs

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.remoteconfig.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import resources.Ids
import resources.LayoutRes
import ui.JsonMapper

class AuthorizationBottomSheet(
    private val miniappSettings: AppConfig
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes.authorizationBottomSheet, container, false)

    private val dialogRootView: View by JsonMapper.bindView(this, Ids.sheetRoot)

    private val appIconView: ImageView by JsonMapper.bindView(this, Ids.authAppIcon)

    private val titleView: TextView by JsonMapper.bindView(this, Ids.appName)

    private val linkView: TextView by JsonMapper.bindView(this, Ids.consentText)

    private val allowButton: Button by JsonMapper.bindView(this, Ids.primaryButton)

    private val messageView: TextView by JsonMapper.bindView(this, Ids.message)

    /**
     * Both callbacks are read when the click or cancel happens, so they can be set at any time
     * before then; while null, that event does nothing.
     */
    private var onAllowListener: (() -> Unit)? = null

    private var onDismissListener: (() -> Unit)? = null

    fun setAllowListener(listener: () -> Unit) {
        onAllowListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val miniAppInfo = miniappSettings.miniAppInfo
        val hostAppInfo = miniappSettings.hostAppInfo
        // With a blank logo nothing is loaded and the icon stays as the layout defines it.
        if (!miniAppInfo.logo.isBlank()) {
            Picasso.get().load(miniAppInfo.logo).into(appIconView)
        }
        // A mini app named Foo and a host named Bar give "Allow Foo to access your Bar account".
        messageView.text = buildString {
            append("Allow ")
            append(miniAppInfo.name)
            append(" to access your ")
            append(hostAppInfo.name)
            append(" account")
        }
        titleView.text = miniAppInfo.name
        linkView.text = HtmlCompat.fromHtml(
            hostAppInfo.consentText, HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Without LinkMovementMethod, links in the consent text would be displayed but would not
        // respond to taps.
        linkView.movementMethod = LinkMovementMethod.getInstance()
        dialogRootView.setOnClickListener { dialog?.cancel() }
        // A cancel, including the one from the root-view tap above, ends here and runs the dismiss
        // callback.
        dialog?.setOnCancelListener { onDismissListener?.invoke() }
        allowButton.setOnClickListener { onAllowListener?.invoke() }
        // A non-blank value must be a string that Color.parseColor accepts, such as #RRGGBB, or
        // parsing throws.
        if (!miniappSettings.colors.primaryColor.isBlank()) {
            allowButton.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(miniappSettings.colors.primaryColor)
            )
        }
        JsonMapper.setupBottomSheet(this)
    }
}
