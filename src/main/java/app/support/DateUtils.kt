package app.support

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.py.hquc.hiwallet.model.MediaModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import util.toImageUrl

/** Dates of the filters and order pages, and the media files the app picks, saves and uploads. */
object DateUtils {

    /** Today as the date pickers start from it: yyyy-MM-dd. */
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)

    /** [date] (yyyy-MM-dd) with [separator] between its year, month and day. */
    fun formatDate(date: String, separator: String): String = date.replace("-", separator)

    /** Milliseconds of the start of [date], written yyyy{separator}MM{separator}dd (as the filters keep it). */
    @JvmStatic
    fun parseDate(date: String, separator: String): Long {
        val parsed = SimpleDateFormat("yyyy${separator}MM${separator}dd", Locale.getDefault()).parse(date)
        return parsed?.time ?: 0L
    }

    /** [parseDate] under the record sheet's name for it. */
    fun toMillis(date: String, separator: String): Long = parseDate(date, separator)

    /** [parseDate] under the merchant sheet's name for it. */
    fun parseDateToMillis(date: String, separator: String): Long = parseDate(date, separator)

    /** [millis] as a date yyyy{separator}MM{separator}dd. */
    fun formatMillis(millis: Long, separator: String): String =
        SimpleDateFormat("yyyy${separator}MM${separator}dd", Locale.getDefault()).format(millis)

    /** An order time as the order pages show it. */
    fun format(millis: Long): String = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(millis)

    /** Now moved by [days] days (negative: back), in milliseconds: the ends of the 30/60/90-day filters. */
    fun offsetDays(days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.timeInMillis
    }

    /** Makes [dir] (and its parents) when it is not there yet. */
    fun prepareDir(dir: File) {
        if (!dir.exists()) dir.mkdirs()
    }

    /**
     * Copies the picked [uri] into the app's files (image/ or video/ by its type) and describes it for upload;
     * [type] is the backend's upload type.
     */
    fun saveMedia(context: Context, uri: Uri, type: Int): MediaModel {
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri) ?: "image/jpeg"
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: mimeType.substringAfter('/')
        val folder = if (mimeType.startsWith("video")) "video" else "image"
        val dir = File(context.filesDir, folder)
        prepareDir(dir)
        val file = File(dir, folder + "_" + System.currentTimeMillis() + "." + extension)
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        val sizeInKb = file.length() / 1024.0
        return MediaModel(
            file = file,
            fileSizeInMb = sizeInKb / 1024.0,
            fileSizeInKb = sizeInKb,
            mimeType = mimeType,
            extensionName = extension,
            uploadType = type,
        )
    }

    /** Saves [bitmap] as a PNG named [fileName] into the shared pictures; its address, or null when that fails. */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        if (!saved) {
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }

    /** The full address of an uploaded image stored under [path] (the payment QR code). */
    fun imageUrl(path: String?): String = path.toImageUrl()
}
