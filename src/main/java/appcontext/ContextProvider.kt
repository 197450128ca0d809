package appcontext

/**
 * Lets the application context holder be requested by this type.
 */
interface ContextProvider
