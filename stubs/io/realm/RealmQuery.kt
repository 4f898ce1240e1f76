// Part of the Realm replacement in stubs/io/realm (Realm itself isn't served here): a query over the
// stored objects of one class.
package io.realm

import com.google.gson.JsonPrimitive

class RealmQuery<E : RealmObject>(private val realm: Realm, private val clazz: Class<E>) {
    private val conditions = mutableListOf<Pair<String, JsonPrimitive>>()

    fun equalTo(field: String, value: String) = apply { conditions += field to JsonPrimitive(value) }

    /**
     * A snapshot here; real Realm results keep updating as the store changes.
     */
    fun findAll() = RealmResults(realm, clazz,
        realm.records(clazz).filter { record -> conditions.all { (field, value) -> record[field] == value } })
}
