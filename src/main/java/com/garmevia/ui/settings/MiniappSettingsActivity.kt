/*
 * Shows the privacy settings of one mini app, identified by the "garmevia_app_id" intent extra.
 * Marketing, analytics and consent switches mirror LiveData from a view model built by the inner
 * factory. Every observer removes the switch's listener, sets the checked state and then attaches
 * it again. Without that, a value pushed from the view model would be written straight back to it
 * as if the user had toggled it. Turning consent off revokes it and sets a result that tells the
 * caller about the revocation.
 */
package com.garmevia.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.core.AppManager
import core.GetCurrencyUseCase
import core.Ids
import core.LayoutRes
import utils.applyStyle
import utils.applyTheme
import utils.bindView
import utils.prepareBaseContext
import viewmodel.MiniappSettingsViewModel

class MiniappSettingsActivity : AppCompatActivity() {
    /**
     * Read lazily from the "garmevia_app_id" extra. The non-null assertion throws if the extra is
     * absent.
     */
    private val appId: String by lazy { intent.getStringExtra("garmevia_app_id")!! }
    /**
     * Created on first access, in onCreate's first observe call, through ViewModelFactory; that is
     * also when appId is first read.
     */
    private val viewModel: MiniappSettingsViewModel by viewModels { ViewModelFactory(this) }

    private val backButton: ImageButton by bindView(Ids.backButton)
    private val revokeSwitch: SwitchCompat by bindView(Ids.revokeSwitch)
    private val marketingSwitch: SwitchCompat by bindView(Ids.marketingSwitch)
    private val analyticsSwitch: SwitchCompat by bindView(Ids.analyticsSwitch)

    override fun attachBaseContext(newBase: Context) {
        prepareBaseContext(this)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appManager = AppManager
        applyTheme(this, appManager)
        applyStyle(this, appManager)
        setContentView(LayoutRes.activityMiniappSettings)

        backButton.setOnClickListener {
            this.finish()
        }

        viewModel.marketingEnabled().observe(this) {
            // The listener is detached so that this programmatic update does not call
            // setMarketingEnabled; bindMarketingSwitch attaches it again afterwards.
            marketingSwitch.setOnCheckedChangeListener(null)
            marketingSwitch.isChecked = it
            bindMarketingSwitch()
        }
        
        viewModel.analyticsEnabled().observe(this) {
            analyticsSwitch.setOnCheckedChangeListener(null)
            analyticsSwitch.isChecked = it
            bindAnalyticsSwitch()
        }

        // Visibility is decided once at creation and is not observed afterwards.
        revokeSwitch.visibility = if (viewModel.isRevokeAvailable()) View.VISIBLE else View.GONE
        viewModel.consentGiven().observe(this) {
            revokeSwitch.setOnCheckedChangeListener(null)
            revokeSwitch.isChecked = it
            // The switch is enabled only while consent is true, so the user can only switch it
            // off, never back on.
            revokeSwitch.isEnabled = it
            bindRevokeSwitch()
        }
    }

    private fun bindAnalyticsSwitch() {
        analyticsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAnalyticsEnabled(isChecked)
        }
    }

    private fun bindMarketingSwitch() {
        marketingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMarketingEnabled(isChecked)
        }
    }
    
    private fun bindRevokeSwitch() {
        revokeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                viewModel.revokeConsent()
                val resultIntent = Intent()
                resultIntent.putExtra("revoke", true)
                this.setResult(RESULT_OK, resultIntent)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    inner class ViewModelFactory(private val owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // finish() only schedules closing; the view model is still built with the blank id. A
            // missing extra has already thrown inside appId before this check.
            if (appId.isBlank()) {
                this@MiniappSettingsActivity.finish()
            }
            return MiniappSettingsViewModel(
                appId = this@MiniappSettingsActivity.appId,
                apiClient = GetCurrencyUseCase.apiClient(),
                permissionsStorage = GetCurrencyUseCase.permissionsStorage(),
                aboutPresenter = GetCurrencyUseCase.aboutPresenter()
            ) as T
        }
    }
}
