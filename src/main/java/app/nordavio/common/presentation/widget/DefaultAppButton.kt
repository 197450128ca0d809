/*
 * A MaterialButton whose background and tint follow its enabled state. When enabled, it uses the
 * buttonBackground drawable tinted with a colour from the color XML attribute, defaulting to
 * primaryColor; when disabled, it uses a disabled drawable with the disabledButtonColor tint list.
 * init reads the attribute and then applies fixed styling: text colour and appearance, centred
 * gravity, zero elevation and minimum height, and a press-scale touch listener. setColor and
 * setEnabled both re-run the state styling, so a change shows at once.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import attrs.Styleable
import com.google.android.material.button.MaterialButton
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsSecondary
import app.common.strings.StringIds
import app.common.observable.PressScaleTouchListener

class DefaultAppButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attributeSet, defStyleAttr) {

    /**
     * Holds a resolved colour value, not a resource id; it stays black only if reading the
     * attribute fails.
     */
    private var color = Color.BLACK

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            Styleable.DefaultAppButton,
            0, 0
        )
        // If reading fails, color stays black; recycle in finally still returns the typed array
        // either way.
        try {
            color = typedArray.getColor(
                Styleable.DefaultAppButton_color,
                ContextCompat.getColor(context, StringIds.primaryColor)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
        applyDefaultStyle()
    }

    private fun applyDefaultStyle() {
        // minHeight belongs to TextView and minimumHeight to View, so both are cleared to let the
        // button shrink to its content.
        minHeight = 0
        minimumHeight = 0

        if (isEnabled) applyEnabledStyle() else applyDisabledStyle()
        setOnTouchListener(PressScaleTouchListener())

        setTextColor(ContextCompat.getColor(context, StringIds.buttonTextColor))

        gravity = Gravity.CENTER

        // If this text appearance defines a text colour, it overrides the one set just above.
        TextViewCompat.setTextAppearance(this, ResourceIdsSecondary.buttonTextAppearance)
        elevation = 0f

    }

    private fun applyDisabledStyle() {
        setBackgroundResource(DrawableIds.buttonDisabledBackground)
        backgroundTintList =
            ContextCompat.getColorStateList(context, StringIds.disabledButtonColor)
    }

    private fun applyEnabledStyle() {
        setBackgroundResource(DrawableIds.buttonBackground)
        backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Takes a colour resource id and resolves it. Assigning isEnabled to itself runs the
     * setEnabled override, which reapplies the current state's style, so an enabled button takes
     * the new tint at once.
     */
    fun setColor(@ColorRes color: Int){
        this.color = ContextCompat.getColor(context, color)
        isEnabled = isEnabled
    }

    /**
     * Every call resets both the background resource and the tint for the new state, even when the
     * state has not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled){
            applyEnabledStyle()
        }
        else{
            applyDisabledStyle()
        }
    }
}
