package r5

import android.content.Context
import trips.domain.model.WalletInfoDomainModel
import h5.LoginState
import ui.helpers.resolveString
import app.tooltip.isRtl
import kotlin.math.abs
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import N2.Currency
import profile.ui.ItemPosition
import profile.ui.ProfileItem
import profile.ui.ProfileItemType
import profile.ui.ProfileItemsStyle
import app.currency2.ProfileViewModel
import U4.CurrencyFormatter
import X4.ColorRes

object CurrencyItemBuilder {

    /**
     * Builds a new list on every call. LiveData values are read once here, so later changes need a
     * rebuild. Click lambdas call the view model only when tapped.
     */
    fun buildItems(
        viewModel: ProfileViewModel,
        context: Context,
        walletInfo: WalletInfoDomainModel?
    ): MutableList<ProfileItem> {
        val items: MutableList<ProfileItem> = ArrayList()

        // A null login state counts as logged out, which shows the login row and hides the name,
        // passenger, wallet and logout rows.
        val isLoggedIn = viewModel.loginStateLiveData.value == LoginState.LOGGED_IN
        if (!isLoggedIn) {
            // Login item
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_LOGIN,
                    style = ProfileItemsStyle(),
                    onClick = { viewModel.openProfile() }
                )
            )
        }

        if (isLoggedIn) {
            // Name and phone may be null and are passed to the style unchanged, with no
            // empty-string fallback.
            val name = viewModel.nameLiveData.value
            val phone = viewModel.phoneLiveData.value

            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = name,
                        subtitle = phone,
                        isArrowVisible = false,
                        itemPosition = ItemPosition.TOP
                    ),
                    onClick = {}
                )
            )

            // TOP here and BOTTOM on the default-screen row pair the two rows into one group.
            // Adding a row between them needs MIDDLE to keep the group shape.
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = context.getString(ResourceIdsPrimary.defaultScreen),
                        icon = ColorRes.defaultScreenIcon,
                        isArrowVisible = true,
                        itemPosition = ItemPosition.BOTTOM
                    ),
                    onClick = { viewModel.openDefaultScreen() }
                )
            )

            // The wallet rows appear only when wallet info exists and is enabled. The empty-title
            // description row goes before the wallet row in the list.
            if (walletInfo != null && walletInfo.isEnabled) {
                items.add(
                    ProfileItem(
                        type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                        style = ProfileItemsStyle(title = ""),
                        onClick = { }
                    )
                )
                // The formatter gets the magnitude only, and the sign is added below. For example,
                // -12.5 is formatted as 12.5 and then gets its minus sign.
                val wallet_amount = if (walletInfo.amount < 0.0) {
                    abs(walletInfo.amount)
                } else {
                    walletInfo.amount
                }
                var wallet_amountString: String =
                    CurrencyFormatter.formatPrice(context, wallet_amount, Currency.fromCode(walletInfo.currency))
                // The minus sign goes after the amount in right-to-left layouts and before it
                // otherwise, with a space between, as in "- 12.5" when left to right. Zero takes
                // no sign.
                if (walletInfo.amount < 0.0) {
                    wallet_amountString = if (isRtl()) {
                        "$wallet_amountString -"
                    } else {
                        "- $wallet_amountString"
                    }
                }
                items.add(
                    ProfileItem(
                        type = ProfileItemType.VIEW_TYPE_ITEMS,
                        style = ProfileItemsStyle(
                            title = resolveString(context, ResourceIdsPrimary.walletTitle),
                            description = wallet_amountString,
                            icon = DrawableIds.walletIcon,
                            isArrowVisible = false,
                            itemPosition = ItemPosition.SINGLE
                        ),
                        onClick = {}
                    )
                )
            }

            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                    style = ProfileItemsStyle(title = context.getString(ResourceIdsPrimary.passengersHeader)),
                    onClick = { }
                )
            )

            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = context.getString(ResourceIdsPrimary.managePassengers),
                        icon = ColorRes.passengersIcon,
                        isArrowVisible = true,
                        itemPosition = ItemPosition.SINGLE
                    ),
                    onClick = { viewModel.openManagePassengers() }
                )
            )
        }

        // The settings group is added in both login states. Its rows run from TOP on language
        // through MIDDLE rows to BOTTOM on help center, so any row added inside the group needs
        // MIDDLE.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                style = ProfileItemsStyle(title = context.getString(ResourceIdsPrimary.settingsHeader)),
                onClick = { }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.language),
                    description = viewModel.languageTextLiveData.value ?: "",
                    icon = ColorRes.languageIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.TOP
                ),
                onClick = { viewModel.emitDismissEvent() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.currency),
                    description = viewModel.currencyLabel.value ?: "",
                    icon = ColorRes.currencyIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.MIDDLE
                ),
                onClick = { viewModel.emitRefreshEvent() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.contactUs),
                    icon = DrawableIds.contactUsIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.MIDDLE
                ),
                onClick = { viewModel.openContactUs() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.termsAndConditions),
                    icon = ColorRes.termsIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.MIDDLE
                ),
                onClick = { viewModel.openTermsAndConditions() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.privacyPolicy),
                    icon = ColorRes.privacyIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.MIDDLE
                ),
                onClick = { viewModel.openPrivacyPolicy() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.about),
                    icon = DrawableIds.aboutIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.MIDDLE
                ),
                onClick = { viewModel.openAbout() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.helpCenter),
                    icon = DrawableIds.helpCenterIcon,
                    isArrowVisible = true,
                    itemPosition = ItemPosition.BOTTOM
                ),
                onClick = { viewModel.openHelpCenter() }
            )
        )

        // This untitled description row is always added, so when logged out it is the last item in
        // the list.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                style = ProfileItemsStyle(),
                onClick = { }
            )
        )

        // Logout is only added when logged in and is always the final row, as its own SINGLE
        // group.
        if (isLoggedIn) {
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = context.getString(ResourceIdsPrimary.logout),
                        icon = ColorRes.logoutIcon,
                        isArrowVisible = true,
                        itemPosition = ItemPosition.SINGLE
                    ),
                    onClick = { viewModel.onLogoutRequested() }
                )
            )
        }
        return items
    }

}
