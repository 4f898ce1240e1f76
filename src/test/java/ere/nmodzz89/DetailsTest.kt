/*
 * Drives the details screen of the forest pack, the first catalogue row, through its controls: the
 * star, the back arrow and the main button. The main button shows download, then downloading while
 * disabled, then install. A pack file already at copied makes the screen open at install. Tapping
 * install leads to the game's store page when no launcher for the game is registered, and hands
 * the file to the game when one is. Storage permission is granted per test, and one test leaves it
 * out to reach the refusal toast.
 */
package ere.nmodzz89

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import ere.nmodzz89.semechki.DetailsFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

class DetailsTest : AppTest() {
    /**
     * Package id of the game, used both for the expected store link and for the launcher activity
     * that one test registers.
     */
    private val game = "com.mojang.minecraftpe"
    /**
     * A getter, so each use builds the File from the current test's app rather than keeping one.
     */
    private val copied get() = File(app.getExternalFilesDir(null), "forest.mcpack")
    private lateinit var main: hotspot

    /** Opens the details of the first catalogue row, the forest pack. */
    private fun openDetails(): DetailsFragment {
        main = startMain()
        main.list(0, 3).getChildAt(0).performClick()
        until { main.details != null }
        return main.details!!
    }

    private val DetailsFragment.button get() = requireView().findViewById<Button>(R.id.knopka)

    /**
     * Tests that copy or install call this first; without it the button tap asks for permission
     * instead, which the refusal test relies on.
     */
    private fun grantStorage() =
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun showsTheItemItsStarTogglesTheFavouriteAndTheArrowGoesBack() {
        val details = openDetails()
        assertEquals("Forest pack", details.requireView().findViewById<TextView>(R.id.bodyDTitle).text.toString())
        assertEquals("Tall trees and mossy paths.", details.requireView().findViewById<TextView>(R.id.trxtopisan).text.toString())
        details.requireView().findViewById<View>(R.id.faverit).performClick()
        assertEquals(listOf("forest.mcpack"), stored())
        details.requireView().findViewById<View>(R.id.faverit).performClick()
        assertEquals(emptyList<String>(), stored())
        details.requireView().findViewById<View>(R.id.nazad).performClick()
        assertTrue(until { main.details == null })
    }

    @Test
    fun downloadCopiesTheFileShowsDownloadingThenInstall() {
        grantStorage()
        val details = openDetails()
        assertEquals(app.getString(R.string.download), details.button.text)
        details.button.performClick()
        assertEquals(app.getString(R.string.downloading), details.button.text)
        assertFalse(details.button.isEnabled)
        // Compared right after the tap with no waiting, so the copy is expected to be complete
        // when performClick returns.
        assertArrayEquals(app.assets.open("switch/forest.mcpack").readBytes(), copied.readBytes())
        // Moves the main looper's clock 1555 ms ahead, so tasks posted with a delay up to that
        // length run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1555))
        assertTrue(until { details.button.text == app.getString(R.string.install) && details.button.isEnabled })
    }

    @Test
    fun refusedStoragePermissionToastsInstallContent() {
        val details = openDetails()
        details.button.performClick()
        val request = shadowOf(main).lastRequestedPermission
        // The request was made through main, so the denial is delivered there; IntArray(2) denies
        // two permissions, the pair that grantStorage grants elsewhere.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertEquals(app.getString(R.string.installContent), ShadowToast.getTextOfLatestToast())
        assertFalse(copied.exists())
    }

    @Test
    fun copiedFileStartsAtInstallAndOpensTheGamesStorePageWithoutTheGame() {
        grantStorage()
        copied.writeText("pack")
        val details = openDetails()
        assertEquals(app.getString(R.string.install), details.button.text)
        details.button.performClick()
        // No launcher for the game is registered in this test, so install is expected to open the
        // game's store page.
        assertEquals("market://details?id=$game", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun installHandsTheCopiedFileToTheGame() {
        val launcher = ComponentName(game, "$game.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        grantStorage()
        copied.writeText("pack")
        openDetails().button.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://ere.nmodzz89.provider/files/forest.mcpack", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Up to API 29 the game gets the file's own path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        // nextStartedActivity already took the first intent off the queue, so the next read gets
        // the one from this second tap.
        main.details!!.button.performClick()
        assertEquals("minecraft://?import=${copied.path}", shadowOf(main).nextStartedActivity.dataString)
    }
}
