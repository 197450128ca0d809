/*
 * Shows an about screen for one miniapp. It reads an app id from the launching intent, looks the
 * app up through a lazily created provider, and fills the logo, title and subtitle views from its
 * info. A missing id, app or info ends onCreate early. In that case the layout stays unfilled and
 * the back button gets no listener.
 */
package com.garmevia.ui.about

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.squareup.picasso.Picasso
import app.core.AppManager
import res.R
import app.storage.AboutPresenter
import storage.MiniappInfoProvider
import org.apache.commons.lang3.StringUtils
import utils.ActivityUtils
import utils.ViewUtils

internal class MiniappAboutActivity: AppCompatActivity() {

    /**
     * Lazy, so the provider is built from this activity only when onCreate first asks for a
     * miniapp.
     */
    private val presenter: Lazy<MiniappInfoProvider> = lazy { AboutPresenter(this) }

    private val backButton by ActivityUtils.bindView<View>(this, R.id.back_button)
    private val logoView by ActivityUtils.bindView<ImageView>(this, R.id.logo)
    private val titleView by ActivityUtils.bindView<TextView>(this, R.id.title)
    private val descriptionContainer by ActivityUtils.bindView<View>(this, R.id.description_container)
    private val versionView by ActivityUtils.bindView<View>(this, R.id.version)
    private val websiteView by ActivityUtils.bindView<View>(this, R.id.website)
    private val subtitleView by ActivityUtils.bindView<TextView>(this, R.id.subtitle)
    private val subtitleContainer by ActivityUtils.bindView<View>(this, R.id.subtitle_container)
    private val emailView by ActivityUtils.bindView<View>(this, R.id.email)
    private val phoneView by ActivityUtils.bindView<View>(this, R.id.phone)
    private val policyView by ActivityUtils.bindView<View>(this, R.id.policy)
    private val termsView by ActivityUtils.bindView<View>(this, R.id.terms)
    private val copyrightView by ActivityUtils.bindView<View>(this, R.id.copyright)


    override fun attachBaseContext(newBase: Context?) {
        // The helper is given the activity itself, not newBase, and runs before the base context
        // is attached.
        ActivityUtils.prepareContext(this)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appManager = AppManager

        ActivityUtils.applyTheme(this, appManager)
        ActivityUtils.applySystemBars(this, appManager)

        // The view fields above are read only after this layout is set.
        setContentView(R.layout.activity_miniapp_about)

        // The id comes from the "garmevia_app_id" extra. With no such extra nothing further is set
        // up.
        val appId = intent.getStringExtra("garmevia_app_id") ?: return
        val info = presenter.value.getMiniapp(appId) ?: return
        with (info.miniAppInfo ?: return) {
            val logo = logo
            // A null or blank logo skips the Picasso load and leaves the logo view untouched.
            if (!StringUtils.isBlank(logo)) {
                Picasso.get().load(logo).into(logoView)
            }

            // The container hides for a blank name, but the text is set either way. The subtitle
            // below follows the same rule with the description.
            ViewUtils.setVisible(descriptionContainer, !StringUtils.isBlank(name))
            titleView.setText(name)

            ViewUtils.setVisible(subtitleContainer, !StringUtils.isBlank(description))
            subtitleView.setText(description)

            // Bound method reference. The clicked view is ignored and the activity just finishes.
            backButton.setOnClickListener(this@MiniappAboutActivity::onBackClicked)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
