/*
 * Shows the image or looping video whose Uri arrives as the launching Intent's data, and lets the
 * user save it to the shared media collections or send it to other apps. Every action button reads
 * isPremium when clicked and opens a purchase dialog instead when it is false. isPremium is read
 * in onCreate and refreshed by a receiver for the "checkPurchases" broadcast, which also updates
 * each button's premium look. Images are decoded to a Bitmap and re-encoded: JPEG for saving, PNG
 * in the cache for sharing through FileProvider. Videos are byte-copied from the Uri's path into a
 * new MediaStore video entry.
 */
package me.dorbenix.dorbenix.activities

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.FileProvider
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.base.BaseActivity
import me.dorbenix.dorbenix.databinding.ActivityShareBinding
import me.dorbenix.dorbenix.ui.purchase.PurchaseDialogFragment
import me.dorbenix.dorbenix.ui.views.ScalableVideoView
import me.dorbenix.dorbenix.util.Tools
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * The receiver is registered in onCreate and unregistered in onDestroy, so each instance registers
 * it once and removes it once.
 */
class ShareActivity : BaseActivity() {

    private lateinit var binding: ActivityShareBinding
    private lateinit var videoView: ScalableVideoView
    /**
     * Read with !!, so launching without Intent data throws in onCreate; for video its path is
     * also opened as a plain file path.
     */
    private lateinit var fileUri: Uri
    private lateinit var receiver: BroadcastReceiver
    /**
     * Comes from the "video" extra, defaulting to false, and picks the image or video branch in
     * display, save and every share path.
     */
    private var video = false
    /**
     * The click listeners read this field at click time, not when they are set up, so the
     * receiver's updates take effect without re-registering listeners.
     */
    var isPremium = false
    /**
     * Holds the MediaStore copy made by getVideoForSharing; null until the first video share.
     */
    var sharedVideoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar, which is why the close button gets a
        // status-bar-sized top margin below.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fileUri = intent.data!!
        video = intent.getBooleanExtra("video", false)
        videoView = binding.videoView
        if (video) {
            videoView.visibility = View.VISIBLE
            videoView.setVideoURI(fileUri)
            // The player starts only once prepared and loops, so the preview repeats until the
            // screen closes.
            videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
                mp.start()
            }
        } else {
            binding.shareImageView.setImageURI(fileUri)
            videoView.visibility = View.INVISIBLE
        }
        binding.closeButton.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // For example, a status bar height of 63 gives a top margin of 68, which keeps the
            // button clear of the bar.
            params.topMargin = Tools.getStatusBarHeight(this@ShareActivity) + 5
            layoutParams = params
            setOnClickListener {
                finish()
            }
        }
        binding.saveButton.run {
            // The share count goes up after either save call, whether or not the save wrote
            // anything.
            button.setOnClickListener {
                if (isPremium) {
                    if (video) {
                        saveMediaFile()
                    } else saveMediaToStorage()
                    Tools.setAppShareCount(this@ShareActivity)
                } else {
                    val dialog = PurchaseDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager, "PurchaseDialogFragment"
                    )
                }
            }
        }
        // Assigned after the save listener is set, which is fine because that listener reads the
        // field only when clicked.
        isPremium = Tools.isPremium(this)
        binding.messengerButton.run {
            button.setOnClickListener {
                if (isPremium) {
                    shareToSocialMedia("com.facebook.orca")
                } else {
                    val dialog = PurchaseDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager, "PurchaseDialogFragment"
                    )
                }
            }
        }
        binding.facebookButton.run {
            button.setOnClickListener {
                if (isPremium) {
                    shareToSocialMedia("com.facebook.katana")
                } else {
                    val dialog = PurchaseDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager, "PurchaseDialogFragment"
                    )
                }
            }
        }
        binding.instagramButton.run {
            button.setOnClickListener {
                if (isPremium) {
                    shareToSocialMedia("com.instagram.android")
                } else {
                    val dialog = PurchaseDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager, "PurchaseDialogFragment"
                    )
                }
            }
        }

        binding.shareButton.run {
            button.setOnClickListener {
                if (isPremium) {
                    if (video) {
                        // A VmPolicy built with no options replaces the current VM policy with one
                        // that has no detections enabled.
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getVideoForSharing())
                        shareIntent.type = "video/*"
                        startActivity(Intent.createChooser(shareIntent, null))
                    } else {
                        val shareUri: Uri? = getImageToShare()
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_STREAM, shareUri)
                            type = "image/*"
                        }
                        startActivity(
                            Intent.createChooser(
                                shareIntent, null
                            )
                        )
                    }
                } else {
                    val dialog = PurchaseDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager, "PurchaseDialogFragment"
                    )
                }
            }
        }

        // Sets the buttons' initial premium state; the receiver repeats these five calls whenever
        // purchases change.
        binding.messengerButton.setPremium(isPremium)
        binding.facebookButton.setPremium(isPremium)
        binding.instagramButton.setPremium(isPremium)
        binding.shareButton.setPremium(isPremium)
        binding.saveButton.setPremium(isPremium)

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "checkPurchases" -> {
                        isPremium = Tools.isPremium(this@ShareActivity)
                        binding.messengerButton.setPremium(isPremium)
                        binding.facebookButton.setPremium(isPremium)
                        binding.instagramButton.setPremium(isPremium)
                        binding.shareButton.setPremium(isPremium)
                        binding.saveButton.setPremium(isPremium)
                    }
                }
            }
        }
        // On TIRAMISU and later a runtime receiver needs an export flag; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(
            receiver, IntentFilter("checkPurchases"),
            Context.RECEIVER_NOT_EXPORTED
        )
        else registerReceiver(
            receiver, IntentFilter("checkPurchases")
        )
    }

    override fun finish() {
        super.finish()
        // Passing 0 means no enter animation for the screen beneath, while this one fades out.
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the temporary copy that was inserted for sharing
        if (SDK_INT >= Build.VERSION_CODES.R) {
            sharedVideoUri?.let {
                contentResolver.delete(it, null)
            }
        }
        // This must pair with the registration in onCreate; unregistering a receiver that isn't
        // registered throws.
        unregisterReceiver(receiver)
    }

    private fun saveMediaToStorage() {
        val imageStream: OutputStream?
        val resolver = contentResolver
        var bitmap: Bitmap? = null

        try {
            // Below P the older MediaStore getBitmap call is used; from P on ImageDecoder decodes
            // the same Uri.
            bitmap = if (SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(
                    resolver, fileUri
                )
            } else {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, fileUri))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Without a picture nothing is written: no empty gallery entry and no "Saved".
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show()
            return
        }
        // Named from the current millisecond, e.g. 1234567890123.jpg, so repeated saves create
        // separate files.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        // On Q and later the image goes in as a MediaStore row under Pictures; if insert returns
        // null the stream stays null and nothing is written.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            if (resolver != null) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                imageStream =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        ?.let {
                            resolver.openOutputStream(it)
                        }
            } else imageStream = null
        } else {
            // Before Q the JPEG is written straight to a file in the public Pictures directory.
            val imagesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, fileName)
            imageStream = image.outputStream()
        }
        // use closes the stream after compressing at quality 100; "Saved" appears whenever a
        // stream was opened.
        imageStream?.use {
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, imageStream)
            Toast.makeText(this, "Saved", Toast.LENGTH_LONG).show()
        }
    }

    private fun getImageToShare(): Uri? {
        // Every call writes the same cache file, shareImage.png, so each share overwrites the last
        // one.
        val imagesFolder = File(cacheDir, "files")
        var uri: Uri? = null
        try {
            val bitmap = if (SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
            } else {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        contentResolver, fileUri
                    )
                )
            }
            imagesFolder.mkdirs()
            val sharedFile = File(imagesFolder, "shareImage.png")
            FileOutputStream(sharedFile).run {
                bitmap?.compress(Bitmap.CompressFormat.PNG, 90, this)
                flush()
                close()
            }
            // The authority "$packageName.provider" must match the FileProvider declared for the
            // app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(this, "$packageName.provider", sharedFile)
        } catch (e: Exception) {
            // Any failure in decoding, writing or Uri lookup shows the exception message, and null
            // is returned.
            Toast.makeText(this, "${e.message}", Toast.LENGTH_LONG).show()
        }
        return uri
    }

    private fun saveMediaFile() {
        // The Uri's path is treated as a file system path; if it is null, nothing is inserted and
        // no message is shown.
        fileUri.path?.let { path ->
            val values = ContentValues()
            val collection = Environment.DIRECTORY_MOVIES
            // The millisecond suffix gives each save its own gallery entry.
            val name = "dorbenix_video_${System.currentTimeMillis()}"
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // RELATIVE_PATH, IS_PENDING and the primary volume came with Q; older versions take
            // the plain external collection.
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, collection)
                // IS_PENDING 1 hides the row from other apps while bytes are copied; it is reset
                // to 0 after the copy.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val collectionUri = if (SDK_INT >= Build.VERSION_CODES.Q)
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // A null insert result skips the copy and the "Saved" message.
            val itemUri = contentResolver.insert(collectionUri, values)
            itemUri?.let {
                contentResolver.openFileDescriptor(it, "w")?.use {
                    FileOutputStream(it.fileDescriptor).use { fos ->
                        FileInputStream(File(path)).use { fis ->
                            val buf = ByteArray(8192)
                            var sz: Int
                            // Copies in 8192-byte chunks and stops when read returns -1 at end of
                            // file, or 0.
                            while (fis.read(buf).also { sz = it } > 0) {
                                fos.write(buf, 0, sz)
                            }
                        }
                    }
                }
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(itemUri, values, null, null)
                }
                Toast.makeText(this, "Saved", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun getVideoForSharing(): Uri? {
        // Counted on every call, including calls that return the reused copy.
        Tools.setAppShareCount(this)
        // A later share of the same video reuses the copy the first one made.
        sharedVideoUri?.let { return it }
        fileUri.path?.let { path ->
            val values = ContentValues()
            val collection = Environment.DIRECTORY_MOVIES
            // A fixed display name is used because the copy exists only for sharing and is deleted
            // in onDestroy on R and later.
            val name = "shareVideo"
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, collection)
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val collectionUri = if (SDK_INT >= Build.VERSION_CODES.Q)
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val itemUri = contentResolver.insert(collectionUri, values)
            itemUri?.let {
                contentResolver.openFileDescriptor(it, "w")?.use {
                    FileOutputStream(it.fileDescriptor).use { fos ->
                        FileInputStream(File(path)).use { fis ->
                            val buf = ByteArray(8192)
                            var sz: Int
                            while (fis.read(buf).also { sz = it } > 0) {
                                fos.write(buf, 0, sz)
                            }
                        }
                    }
                }
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(itemUri, values, null, null)
                }
                // This is kept so onDestroy can delete the inserted copy and later shares reuse
                // it.
                sharedVideoUri = itemUri
                return itemUri
            }
        }
        // Reached when the path is null or the MediaStore insert fails.
        return null
    }

    private fun shareToSocialMedia(appPackage: String) {
        // This counts a share before the Uri is built, so failed shares are counted too; for
        // video getVideoForSharing counts it.
        if (!video) Tools.setAppShareCount(this)
        try {
            // An exception from building the Uri or starting the activity, such as when the target
            // package isn't installed, ends in the toast below.
            val uri = if (video) getVideoForSharing() else getImageToShare()
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                // setPackage sends the Intent straight to that package, with no chooser.
                setPackage(appPackage)
                type = if (video) "video/*" else "image/*"
            }
            startActivity(intent, null)
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show()
        }
    }
}
