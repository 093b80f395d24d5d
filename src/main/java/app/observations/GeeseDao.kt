/*
 * Declares insert, delete and uuid lookup for the three geese tables, plus full-list reads and a
 * not-uploaded query for OAS. The default methods below route other call names onto these. Each
 * one calls a single abstract member with its arguments unchanged, so behaviour lives only in the
 * abstract member's implementation, and several names can share one query.
 */
package app.observations

import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.models.geese.GeeseOas

/** Room DAO of the geese tables `geeseoas`, `geesefamily`, `geesegroup` (implementation: [GeeseDaoImpl]). */
interface GeeseDao {
    /**
     * Following Room's conventions, the insert methods return the new row id and the delete
     * methods return the number of rows removed.
     */
    suspend fun insertOas(geeseOas: GeeseOas): Long
    suspend fun insertFamily(geeseFamily: GeeseFamily): Long
    suspend fun insertGroup(geeseGroup: GeeseGroup): Long
    suspend fun deleteOas(geeseOas: GeeseOas): Int
    suspend fun deleteFamily(geeseFamily: GeeseFamily): Int
    suspend fun deleteGroup(geeseGroup: GeeseGroup): Int
    /**
     * Each by-id lookup takes a uuid string and gives null when no row matches.
     */
    suspend fun getOasById(uuid: String): GeeseOas?
    suspend fun getFamilyById(uuid: String): GeeseFamily?
    suspend fun getGroupById(uuid: String): GeeseGroup?
    suspend fun getAllOas(): List<GeeseOas>
    suspend fun getAllFamilies(): List<GeeseFamily>
    suspend fun getAllGroups(): List<GeeseGroup>
    suspend fun getNotUploadedOas(): List<GeeseOas>

    /**
     * The save names reach the insert members, so they insert rather than update.
     */
    suspend fun saveOas(geeseOas: GeeseOas): Long = insertOas(geeseOas)
    suspend fun saveFamily(geeseFamily: GeeseFamily): Long = insertFamily(geeseFamily)
    suspend fun saveGroup(geeseGroup: GeeseGroup): Long = insertGroup(geeseGroup)
    suspend fun getOasByUuid(uuid: String): GeeseOas? = getOasById(uuid)
    suspend fun getFamily(uuid: String): GeeseFamily? = getFamilyById(uuid)
    /**
     * getFamily and findGeeseFamilyByUuid are two names for the same lookup, and so are getGroup
     * and findGeeseGroup.
     */
    suspend fun findGeeseFamilyByUuid(uuid: String): GeeseFamily? = getFamilyById(uuid)
    suspend fun getGroup(uuid: String): GeeseGroup? = getGroupById(uuid)
    suspend fun findGeeseGroup(uuid: String): GeeseGroup? = getGroupById(uuid)
    suspend fun geeseOasList(): List<GeeseOas> = getAllOas()
    suspend fun geeseFamilyList(): List<GeeseFamily> = getAllFamilies()
    suspend fun geeseGroupList(): List<GeeseGroup> = getAllGroups()
    /**
     * getAllGeeseOas and geeseOasList both return the list that getAllOas produces.
     */
    suspend fun getAllGeeseOas(): List<GeeseOas> = getAllOas()
}
