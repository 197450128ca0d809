package fennorex

/**
 * isCompleted is stored separately and is not derived from fennoRex.
 */
data class FennoRexItemsDomainModel(
    val isCompleted: Boolean,
    val fennoRex: List<FennoRexDomainModel>
)
