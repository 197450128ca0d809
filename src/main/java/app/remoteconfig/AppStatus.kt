package app.remoteconfig

/**
 * Verification state of a mini app as the settings endpoint reports it.
 */
enum class AppStatus { VERIFIED, NOT_APPROVED, PENDING_VERIFICATION, NOT_INTEGRATION, MAINTENANCE, DISABLED }
