/*
 * Base activity that applies a stored language to its configuration, sets a white light status bar
 * and binds a layout to a BaseViewModel. The language code is read through a Koin-resolved
 * GetLanguageCodeUseCase while the activity is being constructed, so the locale is ready when
 * attachBaseContext runs. Subclasses must assign binding in initViews, usually through
 * setupBinding, because onCreate uses it right afterwards. observeEvents then turns the view
 * model's navigation, dismiss and back events into activity actions.
 */
package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import org.koin.core.component.KoinComponent
import ui.helpers.findBottomSheet
import java.util.Locale
import app.common.observable.EventObserver
import org.koin.mp.KoinPlatformTools
import app.usecase.GetLanguageCodeUseCase

abstract class DataBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding : B
    /**
     * Resolved during construction through ViewModelHolder; the cast throws ClassCastException if
     * Koin supplies another type.
     */
    private val languageCodeUseCase = ViewModelHolder().resolveViewModel() as GetLanguageCodeUseCase
    private val languageCode = languageCodeUseCase.getLanguageCode()
    private val locale = Locale(languageCode)
    abstract fun initViews(savedInstanceState: Bundle?)
    abstract val viewModel : BaseViewModel

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(applyLocale(overrideConfiguration))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val configuration = Configuration()
        // The configuration is new, so its locale list holds only this locale, and applyLocale
        // returns it unchanged.
        configuration.setLocale(locale)
        applyOverrideConfiguration(configuration)
    }

    private fun applyLightStatusBar()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            window.statusBarColor = Color.WHITE
            // Assigning systemUiVisibility replaces any other flags with the light status bar
            // flag, which draws dark icons on the white bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun applyLocale(configuration: Configuration) : Configuration{
        // Below API 24 the configuration passes through untouched. From API 24 a configuration
        // that already lists locales is kept, and only an empty list receives this activity's
        // locale.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            val locales = configuration.locales
            if (!locales.isEmpty) {
                return configuration
            }

            configuration.setLocale(locale)
        }

        return configuration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLightStatusBar()
        // initViews must set binding before the next line, or the lateinit access throws
        // UninitializedPropertyAccessException.
        initViews(savedInstanceState)
        binding.setLifecycleOwner(this)
        observeEvents()
    }

    /**
     * Set binding with ui component and viewModel
     *
     * e.g. setupBinding(R.layout.activity_demo, BR.viewModel, viewModel)
     */
    fun setupBinding(layoutId : Int, bindingVariable : Int, viewModel: BaseViewModel) {
        bindContentView(layoutId,bindingVariable, viewModel)
    }

    /**
     * This is a default implementation(do not remove)
     * override it for custom implementation
     */
    open fun observeEvents() {
        viewModel.run {
            navigationLive.observe(this@DataBindingActivity, EventObserver {
                try {
                    // Failures such as a missing target activity are printed and swallowed, so a
                    // bad navigation event does not crash the screen.
                    startActivity(it.toIntent(this@DataBindingActivity))
                } catch (e : Exception){
                    e.printStackTrace()
                }
            })

            dismissLive.observe(this@DataBindingActivity, EventObserver {
                // The emitted value selects the sheet in this activity's fragment manager; when
                // none matches, nothing is dismissed.
                val topSheet = supportFragmentManager.findBottomSheet(it)
                topSheet?.dismissAllowingStateLoss()
            })

            backLive.observe(this@DataBindingActivity, EventObserver {
                finish()
            })
        }
    }

    private fun bindContentView(layoutResId: Int, variable: Int, viewModel: Observable) { // BR.viewModel, viewModel
        binding = DataBindingUtil.setContentView(this, layoutResId)
        binding.setVariable(variable,viewModel)
        // Applies the bound values now instead of on the next frame, so the first layout already
        // shows view model data.
        binding.executePendingBindings()
    }


    /**
     * Lazily resolves the [GetLanguageCodeUseCase] from Koin
     */
    class ViewModelHolder : KoinComponent {
        /**
         * Resolution happens once, on the first resolveViewModel call, with no qualifier and no
         * parameters; later calls return the same instance.
         */
        private val viewModelLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
            getKoin().get<Any>(GetLanguageCodeUseCase::class, null, null)
        }

        fun resolveViewModel() : Any {
            return viewModelLazy.value
        }
    }
}
