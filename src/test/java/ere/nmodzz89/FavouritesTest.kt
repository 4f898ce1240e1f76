/*
 * Checks the favourites page against the catalogue. Favourites come back in catalogue order
 * whatever order they were starred in. They survive Koin being stopped and the application's
 * onCreate running again. Unstarring on the favourites page removes both the row and the stored
 * record.
 */
package ere.nmodzz89

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin

class FavouritesTest : AppTest() {
    @Test
    fun favouritesKeepTheirCatalogueOrderAndSurviveARestart() {
        val catalogue = startMain().list(0, 3)
        catalogue.star(2)
        catalogue.star(0)
        stopKoin()
        app.onCreate()
        val main = startMain()
        assertEquals(listOf("Forest pack", "Ocean pack"), main.list(1, 2).titles())
        assertEquals(listOf(true, false, true), (main.list(0, 3).adapter as ItemAdapter).vse.map { it.dokfkd })
    }

    @Test
    fun unstarringAFavouriteRemovesItsRowAndRecord() {
        val main = startMain()
        main.list(0, 3).star(1)
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.virtuspro).currentItem = 1
        val favourites = main.list(1, 1)
        assertEquals(listOf("Desert pack"), favourites.titles())
        favourites.star(0)
        assertEquals(emptyList<String>(), main.list(1, 0).titles())
        assertEquals(emptyList<String>(), stored())
    }
}
