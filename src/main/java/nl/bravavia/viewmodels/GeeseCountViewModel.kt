/*
 * Gives the geese count screen a fixed list of species codes and the matching species, loaded
 * through liveData. It also provides the count per species code, copied from the repository's
 * current geese record. showAll follows whether that record has an upload time.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import app.repository.Repository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.zalbeto.model.Species

class GeeseCountViewModel(application: Application, repository: Repository) :
    BaseViewModel(application, repository) {

    val showAll: Boolean
    val speciesCodes: List<Int>

    /**
     * The block runs when first observed, which is after init has assigned speciesCodes.
     */
    val geeseSpeciesList : LiveData<List<Species>> = liveData {
        emit(repository.speciesLoader.selectedSpeciesList(speciesCodes))
    }

    val mutableCounts = MutableStateFlow<MutableMap<Int, Int>>(mutableMapOf())
    val counts : LiveData<Map<Int, Int>> = mutableCounts.asLiveData()

    init {
        showAll = repository.currentGeeseOas!!.hasUploadDateTime()
        speciesCodes = listOf(1520, 1530, 1540, 1570, 1580, 1590, 1600, 1610, 1620, 1661, 1670, 1680, 1700, 1710, 1790, 20800)

        viewModelScope.launch {
            val countsMap = mutableMapOf<Int, Int>()
            // If a species code appears twice, its last number wins.
            repository.currentGeeseOas!!.speciesCountList.forEach {
                countsMap[it.speciesCode] = it.number
            }
            mutableCounts.value = countsMap
        }
    }

    companion object
}
