package app.nav

import androidx.activity.result.ActivityResultLauncher

/** The launchers the screens hand to their collectors and actions (permission requests, pickers, settings pages). */
typealias PermissionRequester = ActivityResultLauncher<Any?>
