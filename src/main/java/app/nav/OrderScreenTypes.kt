package app.nav

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** The order screen's launcher for system pages (security settings) that report back. */
typealias PendingOrderCallback = ActivityResultLauncher<Intent>

/** Contract of that launcher: starts an activity and hands its result back. */
typealias ActionHandler = ActivityResultContracts.StartActivityForResult
