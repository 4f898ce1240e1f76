/*
 * Shows one catalogue item with its image, texts and favourite star. It also lets the user copy
 * the item's file out of the assets and hand it to the game. The item arrives as a parcelable
 * argument. onViewCreated binds it, wires the button and star, and builds fileUri for the file's
 * place in the app's external files directory. A button press needs both storage permissions.
 * pomenyattext then copies the asset through zagruzak and holds a downloading label for a delay. A
 * later press either opens the file in the game through rungame or opens the store page. Star
 * clicks go through the shared view model, and onDestroy rebuilds its lists.
 */
package ere.nmodzz89.semechki

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import ere.nmodzz89.BuildConfig
import ere.nmodzz89.R
import ere.nmodzz89.el
import ere.nmodzz89.packet.CatalogueViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Detail screen for one item. The button's label holds the state: download, then downloading, then
 * install.
 */
class DetailsFragment : Fragment() {

    /**
     * This view model is shared with the activity's other fragments, so favourite changes made
     * here reach the list screens.
     */
    private val switchViewModel: CatalogueViewModel by sharedViewModel()

    /**
     * Set from the arguments in onViewCreated. The star handler changes its dokfkd in place.
     */
    lateinit var el: el

    /**
     * perenestifalil sets this first, and zagruzak sets it again after a successful copy. rungame
     * grants access to whichever value is current.
     */
    lateinit var fileUri: Uri
    /**
     * copyAsset sets this only when the asset root lists a switch folder. If it stays null, the !!
     * in zagruzak throws NullPointerException, which its IOException catch does not handle.
     */
    private var copiedFile: File? = null

    /**
     * Created in onViewCreated on the main thread, so runnables posted to it run on the main
     * thread.
     */
    private var handler: Handler? = null

    // Re-enables the button as "install" once the simulated download delay has passed
    private val resetRunnable = Runnable {
        Thread {
            // activity is null once the fragment is detached, and the label update is then
            // skipped.
            activity?.runOnUiThread {
                val button = requireView().findViewById<Button>(R.id.knopka)
                button.text = getString(R.string.install)
                button.isEnabled = true
            }
        }.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The "details" parcelable argument is required. Without it this throws, so create the
        // fragment through newInstance.
        el = arguments?.getParcelable("details")!!

        // fota uses the same uri form as in the list rows, so Glide loads it the same way here.
        Glide.with(requireContext()).load(Uri.parse(el.fota))
            .into(requireView().findViewById(R.id.photoContainer))

        if (el.dokfkd) {
            Glide.with(requireContext()).load(R.drawable.ic_group_9fa)
                .into(requireView().findViewById(R.id.faverit))
        } else {
            Glide.with(requireContext()).load(R.drawable.ic_group_10un)
                .into(requireView().findViewById(R.id.faverit))
        }

        val bodyDTitle = requireView().findViewById<TextView>(R.id.bodyDTitle)
        bodyDTitle.text = el.tit232le
        val trxtopisan = requireView().findViewById<TextView>(R.id.trxtopisan)
        trxtopisan.text = el.sdfsdfs

        requireView().findViewById<AppCompatImageView>(R.id.nazad).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<Button>(R.id.knopka).setOnClickListener {
            // If permissions are missing, a request is sent and pomenyattext runs later from
            // onRequestPermissionsResult.
            if (datprava(2)) {
                pomenyattext()
            }

        }

        // This must exist before any button press, because pomenyattext posts through handler!!.
        handler = Handler()

        // Runs after the button is found and wired, because it may relabel the button. It also
        // sets fileUri before anything reads it.
        perenestifalil()

        requireView().findViewById<AppCompatImageView>(R.id.faverit).setOnClickListener {
            // The favourite flag is toggled on the item itself, and the icon and shared view model
            // are updated to match.
            if (el.dokfkd) {
                el.dokfkd = false
                Glide.with(requireContext()).load(R.drawable.ic_group_10un)
                    .into(requireView().findViewById(R.id.faverit))
                // udalitnah and lubio both reload the view model at once, so the list screens
                // observing it get the change.
                switchViewModel.udalitnah(el)
            } else {
                el.dokfkd = true
                Glide.with(requireContext()).load(R.drawable.ic_group_9fa)
                    .into(requireView().findViewById(R.id.faverit))
                switchViewModel.lubio(el)
            }
        }


    }

    private fun mark() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.mojang.minecraftpe")
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.romb_itrpto_file, container, false)
    }




    private fun zagruzak(): Boolean {
        try {
            // naerme is both the asset name under switch and the name of the copied file.
            copyAsset(el.naerme)

            // The authority must match the provider declared as application id plus ".provider".
            fileUri = FileProvider.getUriForFile(
                requireContext(),
                BuildConfig.APPLICATION_ID + ".provider",
                copiedFile!!
            )

        } catch (e: IOException) {
            // copying failed; the previous uri is kept, a partial copy is dropped and the button
            // stays at download
            copiedFile?.delete()
            return false
        }
        return true
    }
    private fun perenestifalil() {
        // context is null only after detach. File with a null parent then resolves the name as a
        // relative path.
        val folderPath = context?.getExternalFilesDir(null)
        val fileName = el.naerme
        val file = File(folderPath, fileName)

        // The uri is built before the existence check, so fileUri is set even when the file has not
        // been copied yet.
        fileUri = FileProvider.getUriForFile(
            requireContext(),
            BuildConfig.APPLICATION_ID + ".provider",
            file
        )

        // A file left by an earlier copy makes the button start in the install state.
        if (file.exists()) {
            val button = requireView().findViewById<Button>(R.id.knopka)
            button.text = getString(R.string.install)
        }
    }

    private fun rungame() {
        // Read and write access to the uri is granted to the game package before any launch.
        requireContext().grantUriPermission(
            "com.mojang.minecraftpe",
            fileUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )

        // Above API 29 the content uri is sent with a read grant. Older versions pass the file's own
        // path in a custom-scheme URL.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The content uri is sent with a generic binary type, and the receiving app decides
            // how to read it.
            intent.setDataAndType(fileUri, "application/octet-stream")
            // NO_HISTORY keeps the opened screen off the back stack, so returning from the game
            // lands back here.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } else {
            // This path uses the same folder and name that copyAsset writes to, so it points at
            // the copy without using fileUri.
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "minecraft://?import=" + File(context?.getExternalFilesDir(null), el.naerme).path
                )
            )
            startActivity(intent)
        }


    }

    // Copies the asset "switch/<filename>" into the app's external files directory
    private fun copyAsset(filename: String) {
        // A null context skips the whole copy, leaving copiedFile unchanged.
        val assetPath = context

        // The copy runs only when the asset root lists a "switch" folder.
        assetPath?.assets?.list("")?.forEach { task ->
            if (task == "switch") {
                val inputStream = assetPath?.assets?.open("$task/$filename")
                // The destination is set before the output is opened, so if the open or the copy
                // fails, zagruzak's delete still targets this file.
                copiedFile = File(context?.getExternalFilesDir(null), filename)
                // FileOutputStream truncates an existing file, so a repeat copy overwrites the
                // file instead of appending to it.
                val outputStream = FileOutputStream(copiedFile)


                try {
                    copyStream(inputStream!!, outputStream)
                } finally {
                    // Both streams are closed even when copying throws. The exception still
                    // propagates to zagruzak.
                    inputStream?.close()
                    outputStream.close()
                }
            }
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns -1. Closing the streams is left to the caller.
     */
    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes, and then read returns
        // -1.
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    }

    override fun onDestroyView() {
        // Drops the pending reset so it cannot call requireView after the view is gone.
        handler?.removeCallbacks(resetRunnable)
        super.onDestroyView()

    }

    private fun pomenyattext() {

        val button = requireView().findViewById<Button>(R.id.knopka)
        // The label is read once before any branch changes it, so one press runs at most one
        // branch.
        val currentText = button.text

        // State is read by comparing the label with string resources, so those texts must stay
        // distinct.
        if (currentText == getString(R.string.download)) {

            // datprava is checked again because pomenyattext is also reached from
            // onRequestPermissionsResult.
            if (datprava(2) && zagruzak()) {
                // Disabling the button stops repeat presses from starting a second copy.
                // resetRunnable enables it again.
                button.isEnabled = false
                button.text = getString(R.string.downloading)

                // The copy in zagruzak has already finished here. The 1555 ms delay only holds the
                // downloading label.
                handler!!.postDelayed(resetRunnable, 1555)
            }

        }  else if (currentText == getString(R.string.install)) {
            // This is null when the context is gone or the package has no launchable activity.
            val launchIntent = context?.packageManager
                ?.getLaunchIntentForPackage("com.mojang.minecraftpe")

            // With no launch intent for the game package, its store page is opened instead.
            if (launchIntent != null) {
                rungame()
            } else {
                mark()
            }
        }
    }


    /**
     * requestCode goes straight to requestPermissions. The button passes 2, which is the code
     * onRequestPermissionsResult acts on.
     */
    fun datprava(requestCode: Int): Boolean {
        val checkSDPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val checkSDPermissionwti = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // True only when both permissions are granted. When false, a request is sent and this call
        // still returns false.
        val result = checkSDPermission == PackageManager.PERMISSION_GRANTED &&
                checkSDPermissionwti == PackageManager.PERMISSION_GRANTED

        if (!result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    requestCode
                )
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    requestCode
                )
            }
        }

        return result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 2 matches the request from the button. Only the first result is checked, and a
        // grant reruns the button action.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pomenyattext()
        } else {
            // Any other request code, an empty result or a refused first permission shows this
            // message.
            Toast.makeText(context, getString(R.string.installContent), Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onDestroy() {
        // buildItems runs before zagruzit, so it flags items using lubimki as the last reload left
        // it. It throws if reload has never run.
        switchViewModel.buildItems()
        switchViewModel.zagruzit()
        super.onDestroy()
    }

    companion object {
        /**
         * The bundle must carry the "details" parcelable read in onViewCreated.
         */
        fun newInstance(bundle: Bundle): DetailsFragment {
            val fragment = DetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
