// Stand-in for the provider of the hidden Split matching key (app.treatments.TreatmentManager). The key is
// kept out of the code and is not decoded here, so there is no key to give: decrypt() refuses, and the
// treatment manager keeps the FeatureOverrides defaults.
package key

object KeyProvider {
    fun decrypt(): String = throw IllegalStateException("No Split matching key")
}
