/*
 * Checks the catalogue page of the main screen: three packs in order, each row's image loaded, a
 * row tap opening details for that same pack, and a row's star recording its file name as a
 * favourite and setting its dokfkd flag.
 */
package ere.nmodzz89

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CatalogueTest : AppTest() {
    @Test
    fun everyItemShowsWithItsImageAndTappingItOpensItsDetails() {
        val main = startMain()
        val list = main.list(0, 3)
        assertEquals(listOf("Forest pack", "Desert pack", "Ocean pack"), list.titles())
        assertTrue(until { (0..2).all { list.getChildAt(it).findViewById<ImageView>(R.id.cartinka).drawable != null } })
        list.getChildAt(1).performClick()
        assertTrue(until { main.details != null })
        assertEquals("desert.mcpack", main.details!!.el.naerme)
    }

    @Test
    fun starAddsAndRemovesTheFavourite() {
        val list = startMain().list(0, 3)
        list.star(0)
        assertEquals(listOf("forest.mcpack"), stored())
        assertEquals(listOf(true, false, false), (list.adapter as ItemAdapter).vse.map { it.dokfkd })
        // A second tap takes the removal path: the store empties rather than holding the name
        // twice, and the flag turns false again.
        list.star(0)
        assertEquals(emptyList<String>(), stored())
        assertEquals(listOf(false, false, false), (list.adapter as ItemAdapter).vse.map { it.dokfkd })
    }
}
