package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The app theme: the app palette and typography around [content], on the page background. */
@Composable
fun ThemeSurface(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The app has one (light) palette; darkTheme is accepted as its callers pass it
    MaterialTheme(
        colors = lightColors(
            primary = MainColor,
            primaryVariant = MainColor,
            secondary = WarningColor,
            background = BackgroundColor,
            surface = SurfaceColor,
            error = ErrorColor,
        ),
        typography = RegularTypography,
    ) {
        Surface(color = BackgroundColor, content = content)
    }
}
