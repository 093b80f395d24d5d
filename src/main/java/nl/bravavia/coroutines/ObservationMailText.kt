package nl.bravavia.coroutines

import app.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.models.Observation

/**
 * The block that describes one observation in a mail to the ringer: species, ring, date and
 * place, and the details that were recorded. The names are read from the reference database in
 * the app's language; a code without a name is written as the code.
 */
suspend fun Observation.toMailText(repository: Repository): String = withContext(Dispatchers.IO) {
    val db = repository.speciesLoader
    val newLine = "\n"
    fun name(names: Map<String, String>, code: String) = names[code] ?: code
    val text = StringBuilder()
    text.append(newLine)
    text.append("Species: ").append(db.getCommonNameByCode(speciesCode))
    val scientificName = db.getScientificNameByCode(speciesCode)
    if (scientificName.isNotEmpty()) text.append(" (").append(scientificName).append(")")
    text.append(newLine)
    if (ringingCentreCode.isNotEmpty())
        text.append("Ringing centre: ").append(name(db.getRingingCentreNames(), ringingCentreCode)).append(newLine)
    text.append("Ring code: ").append(ringCode).append(newLine)
    if (ringColor.isNotEmpty())
        text.append("Ring colour: ").append(name(db.getColorNames(), ringColor)).append(newLine)
    if (metalInscription.isNotEmpty()) text.append("Metal ring: ").append(metalInscription).append(newLine)
    text.append("Date: ").append(localDateTime).append(newLine)
    text.append("Location: ").append(locationDescription).append(newLine)
    text.append("Latitude, longitude: ").append(latitude).append(", ").append(longitude).append(newLine)
    if (ageCode.isNotEmpty()) text.append("Age: ").append(name(db.getAgeNames(), ageCode)).append(newLine)
    if (sexCode.isNotEmpty()) text.append("Sex: ").append(name(db.getSexNames(), sexCode)).append(newLine)
    if (statusCode.isNotEmpty()) text.append("Status: ").append(name(db.getStatusNames(), statusCode)).append(newLine)
    if (behaviourCode.isNotEmpty())
        text.append("Behaviour: ").append(name(db.getBehaviourNames(), behaviourCode)).append(newLine)
    if (conditionCode.isNotEmpty())
        text.append("Condition: ").append(name(db.getConditionNames(), conditionCode)).append(newLine)
    if (flockSize > 0) text.append("Flock size: ").append(flockSize).append(newLine)
    if (remarks.isNotEmpty()) text.append("Remarks: ").append(remarks).append(newLine)
    text.toString()
}

/** EmailSelectionCoroutine's name for [toMailText]. */
suspend fun formatObservation(observation: Observation, repository: Repository): String =
    observation.toMailText(repository)
