// Replacement for Realm, which isn't served here and whose native engine can't run on the JVM: one
// default store for the app, kept as JSON in a file of the app's files dir, with only the members
// that this app calls.
package io.realm

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.realm.annotations.PrimaryKey
import java.io.File

class Realm private constructor(private val file: File) {

    // The open transaction's copy of the store: records by class name, in the order stored.
    private var open: MutableMap<String, MutableList<JsonObject>>? = null

    private fun load(): MutableMap<String, MutableList<JsonObject>> =
        if (file.exists()) gson.fromJson(file.readText(), storeType) else mutableMapOf()

    internal fun records(clazz: Class<*>): MutableList<JsonObject> =
        (open ?: load()).getOrPut(clazz.name) { mutableListOf() }

    fun beginTransaction() {
        open = load()
    }

    fun commitTransaction() {
        file.writeText(gson.toJson(open))
        open = null
    }

    /**
     * If the block throws, nothing is written and open stays set; real Realm cancels the
     * transaction and rethrows.
     */
    fun executeTransaction(transaction: (Realm) -> Unit) {
        beginTransaction()
        transaction(this)
        commitTransaction()
    }

    /** Stores a copy of the object, in place of the stored one with the same primary key. */
    fun insertOrUpdate(item: RealmObject) {
        // Works outside a transaction too, on a loaded copy that is then dropped; real Realm
        // throws IllegalStateException there.
        val key = item.javaClass.declaredFields.first { it.isAnnotationPresent(PrimaryKey::class.java) }.name
        val record = gson.toJsonTree(item).asJsonObject
        val records = records(item.javaClass)
        val at = records.indexOfFirst { it[key] == record[key] }
        if (at < 0) records.add(record) else records[at] = record
    }

    fun <E : RealmObject> where(clazz: Class<E>) = RealmQuery(this, clazz)

    fun <E : RealmObject> copyFromRealm(items: Iterable<E>): List<E> =
        items.map { gson.fromJson(gson.toJsonTree(it), it.javaClass) }

    companion object {
        internal val gson = Gson()
        private val storeType = object : TypeToken<MutableMap<String, MutableList<JsonObject>>>() {}.type
        private lateinit var file: File

        fun init(context: Context) {
            file = File(context.filesDir, "default.realm")
        }

        fun getDefaultInstance() = Realm(file)
    }
}
