package app.flight.domain

import app.domain.model.ObleNia

/**
 * A banner placed among the proposals; index is its position in the list.
 */
abstract class GarmeVia(open val index: Int) : ObleNia
