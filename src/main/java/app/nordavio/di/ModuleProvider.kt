package app.nordavio.di

/**
 * Lets the application's module provider be requested by this type.
 */
interface ModuleProvider
