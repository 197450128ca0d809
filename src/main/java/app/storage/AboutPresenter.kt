/*
 * Another name for MiniAppSettingsStore; both name one type.
 */
package app.storage

typealias AboutPresenter = MiniAppSettingsStore
