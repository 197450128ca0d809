/*
 * Flattens payment methods into one list of adapter items. For each method, in input order, it
 * adds a Header, then a Notice when the method has non-blank notice text, then one Option per
 * payment option. A method counts as expanded when its type is in openSections or its own
 * isExpanded is set, and every item of that method carries that flag. When selectedOption is
 * given, options whose type matches it are marked selected and all others unselected.
 */
package order2

import app.order.model.PaymentMethodDomainModel
import app.order.model.PaymentMethodType
import app.order.model.PaymentOptionsDomainModel
import payment2.PaymentOptionsAdapter.OptionItem

class OpenSectionsMapper {

    fun mapSections(
        methods: List<PaymentMethodDomainModel>,
        openSections: List<PaymentMethodType>,
        selectedOption: PaymentOptionsDomainModel?,
    ): List<OptionItem> {
        val sections = mutableListOf<OptionItem>()

        methods.forEach { method ->
            val isOpen = openSections.contains(method.type)

            sections += OptionItem.Header(
                titleLocale = method.titleLocale,
                icon = method.icon,
                methodType = method.type,
                badge = method.badge,
                isExpandable = method.isExpandable,
                isExpanded = isOpen || method.isExpanded

            )

            // isBlank is true for empty or whitespace-only text, so such notices add no item.
            if (method.noticeMessageLocale.isBlank().not()) {
                sections += OptionItem.Notice(
                    titleLocale = method.noticeMessageLocale,
                    methodType = method.type,
                    isExpanded = isOpen || method.isExpanded
                )
            }

            val children = method.options.map { child ->
                when {
                    // With no selection, options keep their own isSelected.
                    selectedOption == null -> {
                        OptionItem.Option(
                            option = child,
                            isExpanded = isOpen || method.isExpanded,
                            methodType = child.paymentMethodType
                        )
                    }

                    else -> {
                        // copy keeps the option otherwise intact. With a selection, every
                        // non-matching option in every method is forced to unselected.
                        val isSelected = child.type == selectedOption.type
                        OptionItem.Option(
                            option = child.copy(selected = isSelected),
                            isExpanded = isOpen || method.isExpanded,
                            methodType = child.paymentMethodType
                        )
                    }
                }
            }
            sections += children
        }


        return sections
    }
}
