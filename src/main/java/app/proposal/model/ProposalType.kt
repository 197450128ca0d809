/*
 * The indexes run 0 to 3 in declaration order, the same as each ordinal.
 */
package app.proposal.model

/**
 * Row kinds of a proposal's flight list; index is the row's view type.
 */
enum class ProposalType(val index: Int) {
    TITLE(0),
    FLIGHT(1),
    STOP(2),
    SUMMARY(3)
}
