package app.start

import android.app.DownloadManager
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.events.types.VersionUpdateEvent
import app.rules.AppPrefs
import app.safety.StartDownloadAction
import app.safety.VersionUpdateCheck
import app.state.UpdateVersionUiState
import app.support.StubSessionTest
import app.viewmodel.tasks.rootVersionCheck
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update dialog's job: the version check's stored answer sets its state, "update" enqueues the APK download. */
@RunWith(RobolectricTestRunner::class)
class UpdateVersionTest : StubSessionTest() {
    private val noPermissionAsked = object : ActivityResultLauncher<Any?>() {
        override val contract: ActivityResultContract<Any?, *> get() = throw UnsupportedOperationException()
        override fun launch(input: Any?, options: ActivityOptionsCompat?) = throw AssertionError("no permission request from Android 10 on")
        override fun unregister() {}
    }

    @Test
    fun optionalUpdateIsShownAndItsDownloadEnqueued() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        stub.pointApp()
        val rootViewModel = RootViewModel()
        val saved = SavedStateViewModel(SavedStateHandle())
        // what InitialNavigation does with the version check's event before it opens update_version
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            rootViewModel.eventFlow.collect { if (it is VersionUpdateEvent) saved.saveValue("update_version", Gson().toJson(it.data)) }
        }
        runBlocking { rootViewModel.rootVersionCheck() }
        collector.cancel()

        val viewModel = UpdateVersionViewModel()
        val uiState = object : State<UpdateVersionUiState> {
            override val value get() = viewModel.state.value
        }
        val downloadUrl = mutableStateOf("")
        VersionUpdateCheck(saved, viewModel, uiState, app, downloadUrl).check()
        assertEquals(2, uiState.value.status)
        assertEquals("1.5.0", uiState.value.versionModel.version)
        assertEquals(stub.backend.baseUrl() + "files/hiwallet_1.5.0.apk", downloadUrl.value)

        StartDownloadAction(viewModel, app, noPermissionAsked, downloadUrl, 1)()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val id = AppPrefs.getLong("download_id", 0L)
        assertEquals(downloadUrl.value, shadowOf(downloads.getRequest(id)).uri.toString())
        assertEquals(3, uiState.value.status)
    }
}
