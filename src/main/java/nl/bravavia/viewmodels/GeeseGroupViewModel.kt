package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import app.repository.Repository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.models.geese.GeeseOas

class GeeseGroupViewModel(application: Application, repository: Repository) :
	BaseViewModel(application, repository) {
	
	/**
	 * Throws if the repository has no current geese OAS; it must be set before this view model is
	 * built, because the initializers below already read it.
	 */
	val geeseOas: GeeseOas
		get() = repository.currentGeeseOas!!
	/**
	 * Read once at construction; saveGroup checks the upload state again at call time.
	 */
	val uploaded = geeseOas.hasUploadDateTime()
	
	val group = MutableStateFlow(
		GeeseGroup(geeseOasUuid = repository.currentObservation.geeseOasUuid)
	)
	val groupLiveData = group.asLiveData()
	
	var memberUuids: MutableList<String> = mutableListOf()
	
	init {
		// Select existing or start new.
		if (repository.currentObservation.geeseGroupUuid.isNotEmpty()) {
			setGeeseGroup(repository.currentObservation.geeseGroupUuid)
		} else {
			// Convenience for auto-creating a group with one member.
			// List observations that are not part of a group or family. Include if only 1.
			val obsList = geeseOas.observations.filter {
				it.geeseGroupUuid.isEmpty() && it.geeseFamilyUuid.isEmpty()
			}
			// Auto-selection is tried only when exactly one observation is free of both a group
			// and a family.
			if (obsList.size == 1) {
				// Preselect the first entry.
				val uuid = geeseOas.getObserverNames().getOrNull(0)
				if (uuid != null) setGeeseGroup(uuid)
			}
		}
	}
	
	data class ChoiceLists(
		val groupMap: LinkedHashMap<String, String> = LinkedHashMap(),
		val possibleMemberList: List<Observation> = emptyList()
	)
	/**
	 * Recomputed on every group emission, and mapLatest drops an unfinished run. It reads
	 * memberUuids, so that list must be updated before group.value is set.
	 */
	val choiceLists = group.mapLatest { geeseGroup ->
		Log.d(TAG, "choiceListsFlow this obs group.uuid: " +
				repository.currentObservation.geeseGroupUuid)
		Log.d(TAG, "choiceListsFlow geeseOas.obsList size: " + geeseOas.observations.size)
		Log.d(TAG, "choiceListsFlow geeseGroup.members size: " + geeseGroup.members.size)
		val groupMap = LinkedHashMap<String, String>()
		val obsWithoutFamilyOrGroupMap = LinkedHashMap<String, String>()
		val possibleMemberList = mutableListOf<Observation>()
		
		// Get groups from all members of this oas.
		val oasGroupList = geeseOas.observations.filter {
			it.geeseGroupUuid.isNotEmpty()
		}
		val thisGroupUuid: String = geeseGroup.groupUuid
		/**
		 * Lists the other groups of this OAS, keyed by group uuid, with their ring codes joined;
		 * ring codes "A1" and "B2" give "A1, B2". The group being edited is skipped here.
		 */
		for (obs in oasGroupList) {
			if (obs.geeseGroupUuid != thisGroupUuid) {
				val group = groupMap[obs.geeseGroupUuid]
				groupMap[obs.geeseGroupUuid] = if (group == null) obs.ringCode
				else "${groupMap[obs.geeseGroupUuid]}, ${obs.ringCode}"
			}
		}
		
		// Get observations that are not part of a group or family, or are members of this group.
		val obsListWithoutFamilyOrGroup = geeseOas.observations.filter {
			// && binds before ||, so current members of this group stay selectable even though
			// they already have a group uuid.
			it.geeseFamilyUuid.isEmpty() && it.geeseGroupUuid.isEmpty() || memberUuids.contains(it.uuid)
		}
		for (obs in obsListWithoutFamilyOrGroup) {
			obsWithoutFamilyOrGroupMap[obs.uuid] = obs.ringCode
			possibleMemberList.add(obs)
		}
		
		Log.d(TAG, "choiceListsFlow obsWithoutFamilyOrGroupMap size: " + obsWithoutFamilyOrGroupMap.size)
		Log.d(TAG, "choiceListsFlow possibleMemberList final size: " + possibleMemberList.size)
		
		// Add own group because it's always available.
		groupMap[thisGroupUuid] = geeseGroup.describeMembers(geeseOas)
		// Offer a new group when enough other observations are available.
		if (geeseGroup.members.isNotEmpty() &&
			possibleMemberList.size - geeseGroup.members.size >= 2) {
			val newGeeseGroup = GeeseGroup(geeseOasUuid = repository.currentObservation.geeseOasUuid)
			groupMap[newGeeseGroup.groupUuid] = newGeeseGroup.describeMembers(geeseOas)
		}
		
		Log.d(TAG, "choiceListsFlow groupMap final size: " + groupMap.size)
		
		ChoiceLists(
			groupMap,
			possibleMemberList
		)
	}.stateIn(viewModelScope, SharingStarted.Eagerly, ChoiceLists()).asLiveData()
	
	/**
	 * Runs asynchronously. An unknown uuid starts an empty group under that uuid.
	 */
	fun setGeeseGroup(uuid: String) {
		viewModelScope.launch {
			val geeseGroup = repository.geeseFamilyDao.findGeeseGroup(uuid)
			if (geeseGroup != null) {
				// Replaced before group.value is set, so the choiceLists run triggered by the new
				// value sees the new members.
				memberUuids = mutableListOf()
				memberUuids.addAll(geeseGroup.members)
				group.value = geeseGroup
			} else {
				memberUuids = mutableListOf()
				group.value = GeeseGroup(uuid, geeseOas.geeseOasUuid)
			}
		}
	}
	
	/**
	 * Saves group to repository, or removes group if it has at most one member.
	 */
	suspend fun saveGroup() {
		Log.d(TAG, "saveGroup start")
		if (geeseOas.hasUploadDateTime()) {
			Log.d(TAG, "saveGroup do not save, geeseOas is already uploaded")
			return
		}
		// With zero or one member, the group is deleted and every previously stored member is
		// unlinked.
		if (group.value.members.size <= 1) {
			// Group has at most one member.
			repository.deleteGeeseGroup(group.value)
			repository.removeLinkToGeeseGroup(memberUuids)
			// Remove linked group if it was assigned.
			val observation = repository.currentObservation
			if (observation.geeseGroupUuid == group.value.groupUuid) {
				observation.geeseGroupUuid = ""
			}
			// Reload observations of current oas.
			geeseOas.updateObservations(repository.findGeeseOasByCode(geeseOas.geeseOasUuid))
		} else {
			// Save the group.
			repository.saveGeeseGroup(group.value)
			
			// Set link on current observation.
			val observation = repository.currentObservation
			// Links the current observation if it is a member, and clears the link if it was
			// removed from the group.
			if (group.value.members.contains(observation.uuid)) {
				observation.geeseGroupUuid = group.value.groupUuid
			} else if (memberUuids.contains(observation.uuid)) {
				observation.geeseGroupUuid = ""
			}
			
			// Remove links and update members.
			val removeList: MutableList<String> = mutableListOf<String>().apply { addAll(memberUuids) }
			removeList.removeAll(group.value.members.toSet())
			repository.removeLinkToGeeseGroup(removeList)
			val addList: MutableList<String> = mutableListOf<String>().apply { addAll(group.value.members) }
			addList.removeAll(memberUuids.toSet())
			repository.observationDao.updateGeeseGroupAssignment(addList, group.value.groupUuid)
			
			// Reload observations of current oas.
			geeseOas.updateObservations(repository.findGeeseOasByCode(geeseOas.geeseOasUuid))
		}
	}
	
	companion object {
		const val TAG = "GeeseGroupViewModel"
	}
}
