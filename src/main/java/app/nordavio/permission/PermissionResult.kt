/*
 * Pairs a permission with its status; both extra flags default to false when omitted.
 */
package app.nordavio.permission

data class PermissionResult(
    val permission: Permission,
    val result: PermissionStatus,
    val isMarkedAsDoNotAsk: Boolean = false,
    val canOpenSettings: Boolean = false,
) {
    enum class PermissionStatus { GRANTED, DENIED, DENIED_APP_OP }
}
