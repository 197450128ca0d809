/*
 * Bottom sheet that shows one message beside the mini app's logo, taken from AppConfig, with a
 * single OK button. Tapping OK cancels the dialog. Every cancel runs the dismiss listener, so the
 * caller learns of any close through that one callback.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.remoteconfig.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import resources.Ids
import resources.LayoutRes
import resources.StringRes
import ui.JsonMapper

class MessageBottomSheet(
    private val miniappSettings: AppConfig,
    private val message: String
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes.messageBottomSheet, container, false)

    private val okButton: Button by JsonMapper.bindView(this, Ids.primaryButton)

    private val messageView: TextView by JsonMapper.bindView(this, Ids.message)

    private val appIconView: ImageView by JsonMapper.bindView(this, Ids.messageAppIcon)

    /**
     * Read only when the dialog is cancelled, so it can be set at any point before then; while
     * null, closing notifies no one.
     */
    private var onDismissListener: (() -> Unit)? = null

    fun setDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val miniAppInfo = miniappSettings.miniAppInfo
        // With a blank logo the icon is not loaded.
        if (!miniAppInfo.logo.isBlank()) {
            Picasso.get().load(miniAppInfo.logo).into(appIconView)
        }
        messageView.text = message
        okButton.setText(StringRes.messageButtonLabel)
        dialog?.setOnCancelListener { onDismissListener?.invoke() }
        okButton.setOnClickListener { dialog?.cancel() }
    }
}
