/*
 * Keeps the geese family being edited for the current geese OAS and derives the lists offered when
 * picking other families, an adult, a partner and young birds. The family sits in a
 * MutableStateFlow exposed as LiveData, and each new value set through setFamily re-runs the
 * mapLatest block that rebuilds ChoiceLists from the OAS observation list and linkedObsUuids. On
 * init, if the current observation already names a family, a GeeseFamilySetTask is created in
 * viewModelScope for that uuid. saveFamily stores or deletes the family, then brings the current
 * observation and the observation-table links in line by diffing linkedObsUuids against the
 * family's member uuids.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import app.repository.deleteGeeseFamilyJob
import app.repository.Repository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.bravavia.coroutines.GeeseFamilySetTask
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.models.geese.GeeseOas

@OptIn(ExperimentalCoroutinesApi::class)
class GeeseFamilyViewModel(
    application: Application, repository: Repository
) : BaseViewModel(application, repository) {
    /**
     * familyMap is keyed by family uuid with a label, adultMap and partnerMap by observation uuid
     * with its ring code; the empty defaults act as the initial value before the first computation
     * finishes.
     */
    data class ChoiceLists(
        val familyMap: LinkedHashMap<String, String> = LinkedHashMap(), val adultMap: LinkedHashMap<String, String> = LinkedHashMap(),
        val partnerMap: LinkedHashMap<String, String> = LinkedHashMap(), val youngList: List<Observation> = listOf()
    )

    /* LIVEDATA */
    private val _familyState = MutableStateFlow(GeeseFamily(geeseOasUuid = repository.currentObservation.geeseOasUuid))

    val familyState: LiveData<GeeseFamily> = _familyState.asLiveData()

    /**
     * Assigning here is what triggers choiceListsState to recompute; a value equal to the current
     * one is not re-emitted by the StateFlow.
     */
    fun setFamily(newFamily: GeeseFamily) {
        _familyState.value = newFamily
    }

    /* OTHER */
    val geeseOas: GeeseOas get() = repository.currentGeeseOas!!

    val sexMap: LinkedHashMap<String, String> = repository.speciesLoader.sexNames
    val partnerStatusMap: LinkedHashMap<String, String> = repository.speciesLoader.queryMap(
        arrayOf(
            "code", repository.speciesLoader.COLUMN_NAME
        ), "geese_partner_status", "sort_order"
    )

    /**
     * Read as the observations linked to this family before editing: they stay selectable in the
     * choice lists, and saveFamily diffs against them.
     */
    var linkedObsUuids: List<String> = ArrayList()

    /**
     * Evaluated once at construction, whereas saveFamily checks the upload state again at call
     * time.
     */
    val uploaded = geeseOas.hasUploadDateTime()

    val family get() = _familyState.value

    init {
        // geeseOas uses !!, so repository.currentGeeseOas must be set before this view model is
        // built, or construction throws here or above.
        Log.d(TAG, "init obsMap size: ${geeseOas.obsMap.size}")
        repository.currentObservation.geeseFamilyUuid.let { familyUuid ->
            if (familyUuid.isNotEmpty()) {
                viewModelScope.launch {
                    GeeseFamilySetTask(this@GeeseFamilyViewModel, familyUuid)
                }
            }
        }
    }

    /**
     * mapLatest cancels a running computation when a newer family arrives; stateIn with Eagerly
     * starts collecting at once in viewModelScope.
     */
    val choiceListsState: LiveData<ChoiceLists> = _familyState.mapLatest { geeseFamily ->
        Log.d(TAG, "choiceListsFlow Family.uuid: ${geeseFamily.familyUuid}")
        Log.d(TAG, "choiceListsFlow geeseOas.obsList size: ${geeseOas.obsList.size}")
        Log.d(TAG, "choiceListsFlow geeseFamily.familyMembers size: ${geeseFamily.allMemberUuids.size}")

        val familyMap = LinkedHashMap<String, String>()
        val obsFamilyList = geeseOas.obsList.filter { !it.geeseFamilyUuid.isNullOrEmpty() }
        val fam2 = geeseFamily.familyUuid
        // Every other family collects the ring codes of its observations into one label, e.g. two
        // observations of family F with ring codes A and B give F -> "A, B".
        obsFamilyList.subList(0, obsFamilyList.size).forEach { obs ->
            if (obs.geeseFamilyUuid != fam2) {
                val label =
                    if (familyMap[obs.geeseFamilyUuid] == null
                    ) obs.ringCode else "${familyMap[obs.geeseFamilyUuid]}, ${obs.ringCode}"
                familyMap[obs.geeseFamilyUuid] = label
            }
        }
        // assure the current family uuid is always in the map
        familyMap[fam2] = geeseFamily.buildLabel(application, geeseOas)

        // rebuild obsChoiceList when family has been set
        val obsChoiceList = LinkedHashMap<String, String>()
        val obsYoungList = ArrayList<Observation>()
        // Offers observations that belong to no family and no group, plus those already linked to
        // this family so current members remain choosable.
        geeseOas.obsList.filter { (it.geeseFamilyUuid.isNullOrEmpty() && it.geeseGroupUuid.isNullOrEmpty()) || linkedObsUuids.contains(it.uuid) }.forEach { obs ->
            obsChoiceList[obs.uuid] = obs.ringCode
            // only add obs as young when they not current adult or partner
            if (!arrayOf(geeseFamily.adultUuid, geeseFamily.partnerUuid).contains(obs.uuid)) {
                obsYoungList.add(obs)
            }
        }
        Log.d(TAG, "obsChoiceList size: ${obsChoiceList.size}")

        // we only need different lists for ringCode, different maps for adult and partner
        val adultMap = LinkedHashMap<String, String>()
        adultMap.putAll(obsChoiceList)
        // These removals read family, the latest state value, rather than the geeseFamily passed
        // into this block.
        adultMap.keys.remove(family.partnerUuid)
        adultMap.keys.removeAll(family.youngUuids)
        val partnerMap = LinkedHashMap<String, String>()
        partnerMap.putAll(obsChoiceList)
        partnerMap.keys.remove(family.adultUuid)
        partnerMap.keys.removeAll(family.youngUuids)
        Log.d(TAG, "choiceListsFlow familyMap final size: ${familyMap.size}")
        Log.d(TAG, "choiceListsFlow adultMap final size: ${adultMap.size}")
        Log.d(TAG, "choiceListsFlow partnerMap final size: ${partnerMap.size}")
        Log.d(TAG, "choiceListsFlow youngList final size: ${obsYoungList.size}")

        ChoiceLists(familyMap, adultMap, partnerMap, obsYoungList)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ChoiceLists()).asLiveData()

    /**
     * Does nothing once the OAS has an upload date; a family without members is deleted instead of
     * saved.
     */
    suspend fun saveFamily() {
        Log.d(TAG, "saveFamily start")
        if (geeseOas.hasUploadDateTime()) {
            Log.d(TAG, "saveFamily do not save, geeseOas is already uploaded")
        } else {
            val geeseFamily = family
            if (geeseFamily.allMemberUuids.isEmpty()) {
                Log.d(TAG, "saveFamily deleteFamily")
                // The delete job runs in the repository scope's context, and this call suspends
                // until it completes.
                withContext(repository.scope.coroutineContext) {
                    repository.deleteGeeseFamilyJob(family)
                }
            } else {
                repository.saveGeeseFamily(family)

                Log.d(
                    TAG,
                    "saveData adult1: ${family.adultUuid}, adult2: ${family.partnerUuid}"
                )
            }

            // update current observation family uuid
            if (family.allMemberUuids.contains(repository.currentObservation.uuid)) {
                // The current observation takes the family uuid when it is a member, and is
                // cleared only when it had been linked before and is no longer a member.
                repository.currentObservation.geeseFamilyUuid = family.familyUuid
            } else {
                // if not contained and it was, set link to empty
                if (linkedObsUuids.contains(repository.currentObservation.uuid)) {
                    Log.d(TAG, "saveFamily set obs.geeseFamilyUuid = empty")
                    repository.currentObservation.geeseFamilyUuid = ""
                }
            }

            // update family link in Observation-table
            // first remove links
            val removeList = arrayListOf<String>()
            // Links to drop are previously linked minus current members; with linked [a, b] and
            // members [b, c] this gives [a], and the add list below gives [c].
            removeList.addAll(linkedObsUuids)
            removeList.removeAll(family.allMemberUuids)
            Log.d(TAG, "saveFamily removeLink, list size: ${removeList.size}")
            if (removeList.isNotEmpty()) repository.observationDao.removeFamilyLinks(removeList)

            // add the current links
            val addList = arrayListOf<String>()
            addList.addAll(family.allMemberUuids)
            addList.removeAll(linkedObsUuids)
            Log.d(TAG, "saveFamily addLink, list size: ${addList.size}")
            // Called even when the add list is empty, unlike the guarded removal above.
            repository.observationDao.addFamilyLinks(addList, family.familyUuid)

            // refresh the geeseOas obs list
            geeseOas.putObservations(repository.findGeeseOasByCode(geeseOas.geeseOasUuid))
        }
    }

    companion object {
        private const val TAG = "GeeseFamilyViewModel"
    }
}
