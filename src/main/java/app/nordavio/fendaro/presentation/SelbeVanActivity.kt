/*
 * Activity that binds the shared AppViewModel to its layout and then places a
 * SelbeVanContainerFragment into that layout's container view. Koin supplies the view model.
 */
package app.nordavio.fendaro.presentation

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseViewModel
import app.ui.base.DataBindingActivity
import app.nordavio.android.BR
import selbevan.R
import media.SelbeVanContainerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import alrivex.AppViewModel

class SelbeVanActivity : DataBindingActivity<ViewDataBinding>() {

    override val viewModel: AppViewModel by viewModel()

    override fun initViews(savedInstanceState: Bundle?) {
        setupBinding(
            layoutId = R.layout.activity_fendaro,
            bindingVariable = BR.viewModel,
            viewModel = viewModel
        )
        // Binding comes first because the transaction below targets R.id.container, which only
        // exists once this layout is set up.
        showSelbeVanContainer()
    }

    private fun showSelbeVanContainer() {
        val transaction = supportFragmentManager.beginTransaction()
        val selbeVanContainer = SelbeVanContainerFragment.newInstance()

        // The tag lets later code fetch this same fragment with findFragmentByTag instead of
        // keeping a reference.
        transaction.add(R.id.container, selbeVanContainer, "SelbeVanContainerFragment")
        transaction.commit()
    }
}
