/*
 * Immutable pair of token and loginOrRegister strings, with data-class value equality and copy().
 */
package auth

data class AuthSuccessDomainModel(val token: String, val loginOrRegister: String)
