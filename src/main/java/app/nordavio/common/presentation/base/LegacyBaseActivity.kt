/*
 * Base activity that inflates a data-binding layout, forces the app language onto its
 * configuration and turns view-model events into navigation. The language code comes from a Koin
 * use case at construction and is applied in attachBaseContext, before onCreate runs. onCreate
 * then styles the status bar and lets the subclass bind its layout in initView. Finally it
 * subscribes to the model from createViewModel: actions start activities, dialog tags dismiss
 * bottom sheets and finish events close the activity.
 */
package app.nordavio.common.presentation.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.helpers.findBottomSheet
import app.usecase.GetLanguageCodeUseCase
import app.common.observable.EventObserver

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding

import java.util.Locale

abstract class LegacyBaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * This is resolved while the object is constructed, so Koin must already be started before any
     * subclass is instantiated.
     */
    private val viewModel: GetLanguageCodeUseCase = ViewModelHolder().viewModel
    /**
     * The language code is read once per instance, so a changed code only affects activities
     * created afterwards.
     */
    private val language = viewModel.getLanguageCode()
    private val locale: Locale = Locale(language)
    /**
     * Only bindLayout sets this. Subclasses must call it inside initView, because onCreate reads
     * binding right after, and reading a lateinit before it is assigned throws.
     */
    lateinit var binding: T

    // Resolves the language use case through Koin.
    private class ViewModelHolder : KoinComponent {
        val viewModel: GetLanguageCodeUseCase by inject()
    }

    /**
     * Sets the layout as the content view and makes this activity the lifecycle owner, so LiveData
     * used in the layout updates. It then flushes pending bindings at once, so the views show the
     * model's values immediately.
     */
    private fun inflateAndBind(layoutResId: Int, viewVariableId: Int, viewModel: Observable) {
        binding = DataBindingUtil.setContentView(this, layoutResId)
        binding.lifecycleOwner = this
        binding.setVariable(viewVariableId, viewModel)
        binding.executePendingBindings()
    }

    private fun setupStatusBar() {
        // White status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.WHITE
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * On API 24 and up, the locale is filled in only when the incoming configuration has none, so
     * an override that already names a locale, like the one built in attachBaseContext, passes
     * through unchanged. Below API 24 the configuration is returned as is.
     */
    private fun getConfigurationWithLocale(config: Configuration): Configuration {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (config.locales.isEmpty) {
                config.setLocale(locale)
            }
        }
        return config
    }

    fun bindLayout(layoutResId: Int, viewVariableId: Int, viewModel: LegacyBaseViewModel) {
        inflateAndBind(layoutResId, viewVariableId, viewModel)
    }

    open fun observeViewModel() {
        val model = createViewModel()
        // If resolving or starting the target fails with an exception, for example when no
        // activity matches, the error is printed instead of crashing the screen.
        model.actions.observe(this, EventObserver {
            try {
                startActivity(it.toIntent(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        model.dialogTags.observe(this, EventObserver {
            // If no bottom sheet with that tag is found, nothing happens. State loss is allowed so
            // that dismissing after onSaveInstanceState does not throw.
            supportFragmentManager.findBottomSheet(it)?.dismissAllowingStateLoss()
        })
        model.finishEvents.observe(this, EventObserver {
            finish()
        })
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(getConfigurationWithLocale(overrideConfiguration))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // A fresh Configuration carries only the locale, so the override changes the language
        // while other settings still come from the base context.
        val changedConfig = Configuration()
        changedConfig.setLocale(locale)
        applyOverrideConfiguration(changedConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        initView(savedInstanceState)
        binding.lifecycleOwner = this

        observeViewModel()
    }

    /**
     * observeViewModel calls this to get the model whose actions, dialog tags and finish events
     * are observed.
     */
    abstract fun createViewModel(): LegacyBaseViewModel

    abstract fun initView(savedInstanceState: Bundle?)
}
