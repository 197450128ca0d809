/*
 * Keeps prerequisites in a process-wide singleton, and only save and clear can change them.
 */
package prerequisites.holder

import domain.model.AvailablePrerequisitesDomainModel

object PrerequisitesHolder {
    /**
     * Reads null until a save and again after clearPrerequisites.
     */
    var prerequisites: AvailablePrerequisitesDomainModel? = null
        private set

    fun clearPrerequisites() {
        prerequisites = null
    }

    fun savePrerequisites(prerequisites: AvailablePrerequisitesDomainModel) {
        this.prerequisites = prerequisites
    }
}
