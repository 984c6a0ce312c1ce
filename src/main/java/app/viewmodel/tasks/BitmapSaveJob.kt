/*
 * Saves a bitmap under the given name through DateUtils.saveBitmap and returns its Uri, which may
 * be null.
 */
package app.viewmodel.tasks

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.support.DateUtils

suspend fun bitmapSaveJob(context: Context,bitmap: Bitmap,fileName: String):Uri?{
    return DateUtils.saveBitmap(context,bitmap,fileName)
}
