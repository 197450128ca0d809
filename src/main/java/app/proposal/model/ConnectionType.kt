/*
 * Whether a flight route is flown without or with a stop.
 */
package app.proposal.model

enum class ConnectionType {
    DIRECT,
    INDIRECT
}
