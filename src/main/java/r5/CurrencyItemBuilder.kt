/*
 * Builds the ordered row list for the profile screen from the view model's current LiveData
 * values, a Context for strings and optional wallet data. One login check splits the top of the
 * list. Logged-out users get a single login row, while logged-in users get their name and phone, a
 * default-screen link, an optional wallet balance and a passengers section. Every user then gets
 * the settings block and a trailing description row, and only logged-in users get a final logout
 * row. Each row's click lambda calls back into the view model.
 */
package r5

import android.content.Context
import trips.domain.model.WalletInfoDomainModel
import login.LoginState
import ui.helpers.getLocalizedString as resolveString
import app.tooltip.isRtl
import kotlin.math.abs
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import currency.Currency
import profile.ui.ItemPosition
import profile.ui.ProfileItem
import profile.ui.ProfileItemType
import profile.ui.ProfileItemsStyle
import app.currency2.ProfileViewModel
import app.currency.CurrencyFormatter
import X4.ColorRes

object CurrencyItemBuilder {

    /**
     * Reads each LiveData value once, so the returned list is a snapshot. To reflect later changes
     * in login state, name, phone, language or currency label, the list has to be built again.
     * Rows appear in the order of the add calls below.
     */
    internal fun buildItems(
        viewModel: ProfileViewModel,
        context: Context,
        walletInfo: WalletInfoDomainModel?
    ): MutableList<ProfileItem> {
        val items: MutableList<ProfileItem> = ArrayList()

        // A LiveData that has not emitted yet yields null, which is not equal to LOGGED_IN. In
        // that case the user is treated as logged out and sees the login row.
        val isLoggedIn = viewModel.getLoginStateLiveData().value == LoginState.LOGGED_IN
        if (!isLoggedIn) {
            // Login item
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_LOGIN,
                    style = ProfileItemsStyle(),
                    onItemClicked = { viewModel.openProfile() }
                )
            )
        }

        // This check is the exact complement of the one above, so the list gets either the login
        // row or the account block, never both.
        if (isLoggedIn) {
            // Name and phone may be null if their LiveData has no value yet. They are passed
            // through as they are, with no fallback text, unlike the language and currency labels
            // further down.
            val name = viewModel.getNameLiveData().value
            val phone = viewModel.getPhoneLiveData().value

            // The identity row has no arrow and an empty click handler. Its TOP position pairs
            // with the BOTTOM of the default-screen row that follows.
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = name,
                        primaryDescription = phone,
                        isArrowVisible = false,
                        position = ItemPosition.TOP
                    ),
                    onItemClicked = {}
                )
            )

            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = context.getString(ResourceIdsPrimary.defaultScreen),
                        icon = ColorRes.defaultScreenIcon,
                        isArrowVisible = true,
                        position = ItemPosition.BOTTOM
                    ),
                    onItemClicked = { viewModel.openDefaultScreen() }
                )
            )

            // The wallet rows are added only when wallet info exists and is enabled. A description
            // row with an empty title is placed before the balance row.
            if (walletInfo != null && walletInfo.enabled) {
                items.add(
                    ProfileItem(
                        type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                        style = ProfileItemsStyle(title = ""),
                        onItemClicked = { }
                    )
                )
                // Keeps only the magnitude, so the formatter never sees a negative value. The sign
                // is added back as text below.
                val wallet_amount = if (walletInfo.amount < 0.0) {
                    abs(walletInfo.amount)
                } else {
                    walletInfo.amount
                }
                // Formats in the currency named by the wallet's own currency code, not the
                // currency shown in the settings row.
                var wallet_amountString: String =
                    CurrencyFormatter.formatPrice(context, wallet_amount, Currency.fromCode(walletInfo.currency))
                // For a negative balance the minus sign is placed by layout direction. For
                // example, -12.5 is formatted as 12.5; left-to-right text then gets "- " in front,
                // while right-to-left text gets " -" appended.
                if (walletInfo.amount < 0.0) {
                    wallet_amountString = if (isRtl()) {
                        "$wallet_amountString -"
                    } else {
                        "- $wallet_amountString"
                    }
                }
                // The balance is shown as a stand-alone SINGLE row without an arrow or click
                // action.
                items.add(
                    ProfileItem(
                        type = ProfileItemType.VIEW_TYPE_ITEMS,
                        style = ProfileItemsStyle(
                            title = resolveString(context, ResourceIdsPrimary.walletTitle),
                            primaryDescription = wallet_amountString,
                            icon = DrawableIds.walletIcon,
                            isArrowVisible = false,
                            position = ItemPosition.SINGLE
                        ),
                        onItemClicked = {}
                    )
                )
            }

            // The passengers section is a description header followed by one SINGLE row that opens
            // passenger management.
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                    style = ProfileItemsStyle(title = context.getString(ResourceIdsPrimary.passengersHeader)),
                    onItemClicked = { }
                )
            )

            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = context.getString(ResourceIdsPrimary.managePassengers),
                        icon = ColorRes.passengersIcon,
                        isArrowVisible = true,
                        position = ItemPosition.SINGLE
                    ),
                    onItemClicked = { viewModel.openManagePassengers() }
                )
            )
        }

        // Everything from here on is added for every user, whether logged in or not.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                style = ProfileItemsStyle(title = context.getString(ResourceIdsPrimary.settingsHeader)),
                onItemClicked = { }
            )
        )

        // The settings run starts here with TOP and continues through five MIDDLE rows to the
        // BOTTOM help-center row. Inserting or removing a row means keeping that sequence intact.
        // The language label falls back to an empty string when it is unset.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.language),
                    primaryDescription = viewModel.getLanguageTextLiveData().value ?: "",
                    icon = ColorRes.languageIcon,
                    isArrowVisible = true,
                    position = ItemPosition.TOP
                ),
                onItemClicked = { viewModel.openLanguageSelector() }
            )
        )

        // The currency label also falls back to an empty string. Its click handler calls
        // emitRefreshEvent instead of a dedicated open method.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.currency),
                    primaryDescription = viewModel.getCurrencyLabel().value ?: "",
                    icon = ColorRes.currencyIcon,
                    isArrowVisible = true,
                    position = ItemPosition.MIDDLE
                ),
                onItemClicked = { viewModel.emitRefreshEvent() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.contactUs),
                    icon = DrawableIds.contactUsIcon,
                    isArrowVisible = true,
                    position = ItemPosition.MIDDLE
                ),
                onItemClicked = { viewModel.openContactUs() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.termsAndConditions),
                    icon = ColorRes.termsIcon,
                    isArrowVisible = true,
                    position = ItemPosition.MIDDLE
                ),
                onItemClicked = { viewModel.openTermsAndConditions() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.privacyPolicy),
                    icon = ColorRes.privacyIcon,
                    isArrowVisible = true,
                    position = ItemPosition.MIDDLE
                ),
                onItemClicked = { viewModel.openPrivacyPolicy() }
            )
        )

        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.about),
                    icon = DrawableIds.aboutIcon,
                    isArrowVisible = true,
                    position = ItemPosition.MIDDLE
                ),
                onItemClicked = { viewModel.openAbout() }
            )
        )

        // BOTTOM closes the run that began with the language row.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_ITEMS,
                style = ProfileItemsStyle(
                    title = context.getString(ResourceIdsPrimary.helpCenter),
                    icon = DrawableIds.helpCenterIcon,
                    isArrowVisible = true,
                    position = ItemPosition.BOTTOM
                ),
                onItemClicked = { viewModel.openHelpCenter() }
            )
        )

        // This description row uses all default styles and is added for every user. For logged-out
        // users it is the last row in the list.
        items.add(
            ProfileItem(
                type = ProfileItemType.VIEW_TYPE_DESCRIPTION,
                style = ProfileItemsStyle(),
                onItemClicked = { }
            )
        )

        // Logout is added only for logged-in users and is always the final row.
        if (isLoggedIn) {
            items.add(
                ProfileItem(
                    type = ProfileItemType.VIEW_TYPE_ITEMS,
                    style = ProfileItemsStyle(
                        title = context.getString(ResourceIdsPrimary.logout),
                        icon = ColorRes.logoutIcon,
                        isArrowVisible = true,
                        position = ItemPosition.SINGLE
                    ),
                    onItemClicked = { viewModel.onLogoutRequested() }
                )
            )
        }
        return items
    }

}
