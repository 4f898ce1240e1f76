/*
 * Models the JSON parsed from the inert.json asset. It has four top-level strings and a list of
 * entries, each with a title, description, image name and file name. CatalogueViewModel turns
 * these entries into list items.
 */
package ere.nmodzz89.packet

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the SerializedName keys, not the property names; a key missing from the JSON leaves
 * its field null despite the non-null type.
 */
data class Catalogue(
    @SerializedName("7wdozbz_7")    var wdozbz7:    String,
    @SerializedName("7wdozbz_list") var entries: List<Entry>,
    @SerializedName("7wdozbz_v")    var wdozbzV:    String,
    @SerializedName("7wdozbz_z")    var wdozbzZ:    String,
){
    /**
     * The image name is joined to the switch asset folder for display, and file is matched against
     * stored favourites.
     */
    data class Entry(
        @SerializedName("7wdozbz_8k") var wdozbz8k: String,
        @SerializedName("7wdozbzd4")  var description: String,
        @SerializedName("7wdozbzf2")  var file: String,
        @SerializedName("7wdozbzi1")  var image: String,
        @SerializedName("7wdozbzt3")  var title: String,
    )
}
