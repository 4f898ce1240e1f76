/*
 * Holds the catalogue and the favourites for every screen that shares it. reload reads the
 * favourites from Realm into lubimki and parses inert.json from assets. It then turns each entry
 * into an el whose dokfkd flag comes from a matching stored favourite. The results are published
 * through perviydata and vtoroydata and kept in vseinfa. lubio and udalitnah write or delete one
 * favourite in a Realm transaction and then call reload, so every change republishes both lists.
 */
package ere.nmodzz89.packet

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ere.nmodzz89.el

import io.realm.Realm

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

class CatalogueViewModel(private val context: Context, val bank: Realm): ViewModel() {

    fun readAsset(context: Context, fileName: String): String? {
        val json: String?
        try {
            val jSONObj: InputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read. The bytes are then
            // decoded with the platform default charset.
            val size = jSONObj.available()
            val buffer = ByteArray(size)
            jSONObj.read(buffer)
            jSONObj.close()
            json =
                buffer.toString(Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json
    }
    /**
     * Set only by reload; calling buildItems before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var informaciavsegi: Catalogue

    fun buildItems(): List<el> {
        val novo = mutableListOf<el>()
        informaciavsegi.entries.forEachIndexed { index, entry ->
            val favorite = lubimki.find { it.naerme == informaciavsegi.entries[index].file }
            novo.add(
                el(entry.title, favorite?.dokfkd ?: false, entry.description , "file:///android_asset/switch/${entry.image}" , entry.file ,index)
            )
        }
        // postValue hands the list to the main thread later, so observers see it after this call
        // returns, and several quick posts may collapse into the last one.
        perviydata.postValue(novo)
        return novo
    }

    private fun readCatalogue(): Catalogue {
        val json = readAsset(  context, "inert.json")
        // The anonymous TypeToken subclass carries the full type to Gson.
        val typeee = object : TypeToken<Catalogue>() {}.type
        return Gson().fromJson(json, typeee)
    }

    var obnova = false
    /**
     * Catalogue items, observed by CatalogueFragment.
     */
    var perviydata = MutableLiveData<List<el>>()
    /**
     * Favourites sorted by psiton, observed by FavouritesFragment.
     */
    var vtoroydata = MutableLiveData<List<el>>()
    var vseinfa: List<el> = mutableListOf()
    /**
     * Refilled by zagruzit, and also edited directly by the fragments between reloads.
     */
    var lubimki = mutableListOf<el>()
    var problemList = arrayListOf<el>()

    fun lubio(model: el) {
        // insertOrUpdate needs an open write transaction, so begin and commit surround it.
        bank.beginTransaction()
        bank.insertOrUpdate(model) // khranim informaciyu v realme
        bank.commitTransaction()
        reload()
    }

    /**
     * Only the first stored record with this naerme is deleted; any duplicates stay.
     */
    fun udalitnah(model: el) {
        bank.executeTransaction {
            // The match uses only naerme, so the argument may be an unmanaged copy.
            it.where(el::class.java)
                .equalTo("naerme" , model.naerme)
                .findAll()
                .deleteFirstFromRealm()
        }
        reload()
    }

    fun storedFavourites(): List<el>{
        // copyFromRealm returns unmanaged copies, so lubimki can be used outside the Realm.
        return bank.copyFromRealm(bank.where(el::class.java).findAll())
    }

    fun zagruzit(){
        // Saved favourites are ordered by psiton.
        storedFavourites().sortedBy {
            it.psiton
        }.also {
            // lubimki keeps the same list object and is cleared and refilled. vtoroydata also
            // posts that same object, so observers hold a list that later reloads change.
            lubimki.clear()
            it.forEach { el ->
                lubimki.add(el)
            }
            vtoroydata.postValue(lubimki)
        }
    }

    /**
     * Order matters: zagruzit fills lubimki first, because buildItems reads it to set each
     * item's favourite flag.
     */
    fun reload() {
        zagruzit()
        informaciavsegi = readCatalogue()
        vseinfa = buildItems()
    }
}
