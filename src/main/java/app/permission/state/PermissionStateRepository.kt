/*
 * Keeps one stored flag per permission, which callers set, reset and read back through
 * shouldOpenSettings.
 */
package app.permission.state

import app.nordavio.permission.Permission

interface PermissionStateRepository {
    fun shouldOpenSettings(permission: Permission): Boolean
    fun setOpenSettingsFlag(permission: Permission)
    fun resetOpenSettingsFlag(permission: Permission)
}
