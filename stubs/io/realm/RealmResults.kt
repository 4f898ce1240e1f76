// Part of the Realm replacement in stubs/io/realm (Realm itself isn't served here): the objects that
// a query found, in the order stored.
package io.realm

import com.google.gson.JsonObject

class RealmResults<E : RealmObject> internal constructor(
    private val realm: Realm, private val clazz: Class<E>, private val records: List<JsonObject>
) : AbstractList<E>() {
    override val size get() = records.size

    /**
     * Decodes a new detached copy on each call; real Realm returns managed objects.
     */
    override fun get(index: Int): E = Realm.gson.fromJson(records[index], clazz)

    /** Removes the first of these objects from the store of the open transaction. */
    fun deleteFirstFromRealm() = records.isNotEmpty() && realm.records(clazz).remove(records[0])
}
