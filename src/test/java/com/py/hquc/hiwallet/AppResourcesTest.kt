package com.py.hquc.hiwallet

import android.graphics.drawable.VectorDrawable
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.qiyi.hiwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own resources, built by aapt, reach the app by their R ids. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun stringsAndDrawablesResolveById() {
        assertEquals("HiWallet", context.getString(R.string.app_name))
        assertEquals("1 2", context.getString(R.string.two_params, "1", "2"))
        assertTrue(context.getDrawable(R.drawable.ic_account) is VectorDrawable)
        assertTrue(context.getDrawable(R.mipmap.ic_app_logo)!!.intrinsicWidth > 0)
    }
}
