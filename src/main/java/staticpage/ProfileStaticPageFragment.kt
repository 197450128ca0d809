/*
 * Shows the support page through data binding. newInstance stores a SupportAction in the
 * arguments, and the lazily created view model reads it back and receives it as a Koin parameter.
 * The layout gets that view model bound to its viewModel variable, which is why setupView has
 * nothing to do.
 */
package staticpage

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.navigation.SupportAction
import app.nordavio.android.BR
import app.nordavio.android.R
import app.nordavio.binding.ContactUsBinding
import app.ui.base.BaseBindingFragment
import app.ui.base.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import usersupport.UserSupportViewModel

/**
 * The contact-us page of the profile: the support form and the WhatsApp and e-mail entries.
 */
class ProfileStaticPageFragment : BaseBindingFragment<ContactUsBinding>() {

    private val viewModel: UserSupportViewModel by viewModel {
        // Android 13 and later use the typed getSerializable overload; older versions use the
        // untyped one with a safe cast.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(EXTRA_TYPE_KEY, SupportAction::class.java)
        } else {
            requireArguments().getSerializable(EXTRA_TYPE_KEY) as? SupportAction
        }
        // A bundle without this key, or with another type under the key, falls back to CONTACT_US;
        // requireArguments still throws when there are no arguments at all.
        parametersOf(type ?: SupportAction.CONTACT_US)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBindingView(inflater, R.layout.fragment_profile_static_page, container, BR.viewModel, viewModel)

    override fun setupView(view: View, savedInstanceState: Bundle?) {}

    companion object {
        private const val EXTRA_TYPE_KEY = "EXTRA_PROFILE_STATIC_PAGE_TYPE_KEY"

        fun newInstance(type: SupportAction) = ProfileStaticPageFragment().apply {
            arguments = bundleOf(EXTRA_TYPE_KEY to type)
        }
    }
}
