package theme

import androidx.compose.ui.graphics.Color

// The app's base palette. Text stays readable on the light backgrounds and white stays readable on MainColor;
// active/inactive, success/error and buy/sell each differ in hue, not only in shade.
val MainColor = Color(0xFF2F6BFF)
val MainColorLight = Color(0xFFE8EFFF)
val TextPrimary = Color(0xFF1D2129)
val TextSecondary = Color(0xFF4E5969)
val TextTertiary = Color(0xFF86909C)
val TextHint = Color(0xFFA9AEB8)
val DividerColor = Color(0xFFE5E6EB)
val BackgroundColor = Color(0xFFF5F6F8)
val SurfaceColor = Color.White
val SuccessColor = Color(0xFF00B42A)
val ErrorColor = Color(0xFFF53F3F)
val WarningColor = Color(0xFFFF7D00)
// Dark: the title bars use it for their title text on the light page, and some screens as a bar under white text
val TitleBarColor = TextPrimary
val ButtonColor = MainColor
val DisabledColor = Color(0xFFB8C9F5)
val ActiveColor = MainColor
val InactiveColor = Color(0xFFD9DCE1)
val SecondaryActiveColor = WarningColor
val TextPrimaryColor = TextPrimary
val TextSecondaryColor = TextTertiary
val PrimaryColor = MainColor
val TextColor = TextPrimary
val ValueTextColor = TextSecondary
val TopBarColor = TitleBarColor
