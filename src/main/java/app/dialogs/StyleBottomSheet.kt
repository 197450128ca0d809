/*
 * Bottom sheet with four action rows and a close row; tapping a row cancels the dialog and then
 * runs that row's callback. The style string decides whether the rows get start icons. Three
 * constructor flags decide which rows are visible. Callbacks are stored in fields and read at
 * click time, so callers may register them before or after the sheet is shown.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.visibility.setVisible
import resources.DrawableRes
import resources.Ids
import resources.LayoutRes
import ui.JsonMapper

class StyleBottomSheet(
    private val style: String,
    private val showFirstAction: Boolean,
    private val showSecondAction: Boolean,
    private val showThirdAction: Boolean
) : BottomSheetDialogFragment() {

    private val titleView: TextView by JsonMapper.bindView(this, Ids.firstAction)

    private val subtitleView: TextView by JsonMapper.bindView(this, Ids.secondAction)

    private val secondaryView: TextView by JsonMapper.bindView(this, Ids.thirdAction)

    private val tertiaryView: TextView by JsonMapper.bindView(this, Ids.fourthAction)

    private val closeView: TextView by JsonMapper.bindView(this, Ids.closeAction)

    private var onCloseListener: (() -> Unit)? = null

    private var onCancelListener: (() -> Unit)? = null

    private var onFirstActionListener: (() -> Unit)? = null

    private var onSecondActionListener: (() -> Unit)? = null

    private var onThirdActionListener: (() -> Unit)? = null

    private var onFourthActionListener: (() -> Unit)? = null

    /**
     * Uses cancel rather than dismiss, so the cancel listener set in onViewCreated runs before
     * each action callback.
     */
    private fun dismissDialog() {
        dialog?.cancel()
    }

    /**
     * Places the drawable at the start edge at its intrinsic size; the start edge is on the right
     * in right-to-left layouts. requireContext() needs the fragment to be attached.
     */
    private fun setStartDrawable(view: TextView, drawableRes: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), drawableRes), null, null, null
        )
    }

    fun setFirstActionListener(listener: (() -> Unit)?) {
        onFirstActionListener = listener
    }

    fun setThirdActionListener(listener: (() -> Unit)?) {
        onThirdActionListener = listener
    }

    fun setSecondActionListener(listener: (() -> Unit)?) {
        onSecondActionListener = listener
    }

    fun setFourthActionListener(listener: (() -> Unit)?) {
        onFourthActionListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutRes.styleBottomSheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setOnCancelListener {
            onCancelListener?.invoke()
        }

        // Only the exact string style_1 adds the icons; any other value leaves the rows as the
        // layout defines them.
        if (style == "style_1") {
            setStartDrawable(titleView, DrawableRes.firstActionIcon)
            setStartDrawable(subtitleView, DrawableRes.secondActionIcon)
            setStartDrawable(secondaryView, DrawableRes.thirdActionIcon)
            setStartDrawable(tertiaryView, DrawableRes.fourthActionIcon)
        }

        // Every row uses the same order: cancel first, then its callback, so each action runs
        // after the cancel listener.
        titleView.setOnClickListener {
            dismissDialog()
            onFirstActionListener?.invoke()
        }

        subtitleView.setOnClickListener {
            dismissDialog()
            onSecondActionListener?.invoke()
        }

        secondaryView.setOnClickListener {
            dismissDialog()
            onThirdActionListener?.invoke()
        }

        tertiaryView.setOnClickListener {
            dismissDialog()
            onFourthActionListener?.invoke()
        }

        closeView.setOnClickListener {
            dismissDialog()
            onCloseListener?.invoke()
        }

        // showFirstAction controls the fourth-action row, showSecondAction the third-action row
        // and showThirdAction the first-action row. The second-action and close rows keep the
        // visibility the layout gives them.
        tertiaryView.setVisible(showFirstAction)
        secondaryView.setVisible(showSecondAction)
        titleView.setVisible(showThirdAction)
        JsonMapper.setupBottomSheet(this)
    }
}
