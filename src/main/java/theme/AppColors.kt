package theme

import androidx.compose.ui.graphics.Color

/**
 * The colours the screens use, by the names they use. Several names stand for one role (textPrimary, primaryText,
 * titleText ...); a few roles are also read as functions (`AppColors.textHint()`).
 */
object AppColors {
    // brand / main colour
    val primary = MainColor
    @get:JvmName("getPrimaryUpper")
    val Primary = MainColor
    val primaryColor = MainColor
    val mainColor = MainColor
    val text_blue = MainColor
    val highlight = MainColor
    val highlightText = MainColor
    val textAccent = MainColor
    val IndicatorColor = MainColor
    val progressColor = MainColor
    val switchOn = MainColor
    val defaultSelectedColor = MainColor
    val headerBackground = MainColor // the coloured head of a result page, under white text
    val header = MainColor
    val buttonBackground = MainColor
    @get:JvmName("getButtonBackgroundUpper")
    val ButtonBackground = MainColor
    val buttonColor = MainColor
    val buttonEnabled = MainColor
    val tabTextSelected = MainColor
    val info = MainColor
    val processing = MainColor
    val usdtColor = Color(0xFF26A17B)
    val UsdtCardColor = Color(0xFF26A17B)
    val secondary = MainColorLight
    val selectedBackground = MainColorLight
    val selectedTabBackground = MainColorLight
    val tagBackground = MainColorLight
    val dateRangeBackground = MainColorLight
    val primaryGradientStart = Color(0xFF5B8CFF)
    val primaryGradientEnd = MainColor
    val gradientStart = Color(0xFF5B8CFF)
    @get:JvmName("getGradientStartUpper")
    val GradientStart = Color(0xFF5B8CFF)
    val gradientEnd = MainColor
    val secondaryGradientStart = Color(0xFFFFA940)
    val secondaryGradientEnd = WarningColor

    // accent (orange): pending / attention
    val accent = WarningColor
    @get:JvmName("getAccentUpper")
    val Accent = WarningColor
    val accentColor = WarningColor
    val pending = WarningColor
    val paymentHint = WarningColor
    val amountText = WarningColor

    // states
    val success = SuccessColor
    @get:JvmName("getSuccessUpper")
    val Success = SuccessColor
    val completed = SuccessColor
    val amountIncrease = SuccessColor
    val buyColor = SuccessColor
    val buyGradientEnd = SuccessColor
    val error = ErrorColor
    val failure = ErrorColor
    val danger = ErrorColor
    val dangerColor = ErrorColor
    val sellColor = ErrorColor
    val sellGradientStart = Color(0xFFFF7875)
    val sellGradientEnd = ErrorColor
    val notificationDot = ErrorColor
    val blockText = ErrorColor
    val cancel = TextTertiary
    val inactive = InactiveColor
    val disabled = InactiveColor
    val buttonDisabled = DisabledColor
    val textDisabled = TextHint
    val switchOff = InactiveColor
    val unselectedColor = TextTertiary
    val tabUnselected = TextTertiary
    val defaultColor = TextTertiary
    val inactiveBackground = TextTertiary // the unselected side of a switch, under white text

    // text
    val textPrimary = theme.TextPrimary
    @get:JvmName("getTextPrimaryUpper")
    val TextPrimary = theme.TextPrimary
    val primaryText = theme.TextPrimary
    val PrimaryTextColor = theme.TextPrimary
    val titleText = theme.TextPrimary
    val titleTextColor = theme.TextPrimary
    val titleColor = theme.TextPrimary
    val title = theme.TextPrimary
    val textTitle = theme.TextPrimary
    val textColor = theme.TextPrimary
    val text = theme.TextPrimary
    val inputText = theme.TextPrimary
    val menuText = theme.TextPrimary
    val tabText = theme.TextPrimary
    val labelText = theme.TextPrimary
    val textSecondary = theme.TextSecondary
    @get:JvmName("getTextSecondaryUpper")
    val TextSecondary = theme.TextSecondary
    val secondaryText = theme.TextSecondary
    @get:JvmName("getSecondaryTextUpper")
    val SecondaryText = theme.TextSecondary
    val detailText = theme.TextSecondary
    val labelColor = theme.TextSecondary
    val textTertiary = TextTertiary
    val textGray = TextTertiary
    val gray = TextTertiary
    @get:JvmName("getGrayUpper")
    val Gray = TextTertiary
    val neutral = TextTertiary
    val mutedColor = TextTertiary
    val versionText = TextTertiary
    val textHint = TextHint
    val hintText = TextHint
    val hintColor = TextHint
    val hint = TextHint
    val placeholder = TextHint
    val buttonText = Color.White
    val defaultSpanColor = MainColor

    // lines
    val divider = DividerColor
    val dividerColor = DividerColor
    val dividerAlt = Color(0xFFF2F3F5)
    val lightDivider = Color(0xFFF2F3F5)
    val lineColor = DividerColor
    val PrimaryLineColor = DividerColor
    val line = DividerColor
    val separator = DividerColor
    val border = DividerColor
    @get:JvmName("getBorderUpper")
    val Border = DividerColor
    val borderColor = DividerColor
    val defaultBorderColor = DividerColor
    val outline = DividerColor
    val trackColor = DividerColor
    val progressTrackColor = DividerColor
    val dotColor = InactiveColor

    // backgrounds
    val background = BackgroundColor
    @get:JvmName("getBackgroundUpper")
    val Background = BackgroundColor
    val backgroundc = BackgroundColor
    val backgroundGray = BackgroundColor
    val pageBackground = BackgroundColor
    @get:JvmName("getPageBackgroundUpper")
    val PageBackground = BackgroundColor
    val PrimaryBackground = BackgroundColor
    val screenBackground = BackgroundColor
    val accountBackground = BackgroundColor
    val tabBackground = BackgroundColor
    val inputBackground = BackgroundColor
    val fieldBackground = BackgroundColor
    val placeholderBackground = BackgroundColor
    val versionBackground = BackgroundColor
    val avatarBackground = Color(0xFFE5E6EB)
    val GrayF4F4F5 = Color(0xFFF4F4F5)
    val surface = SurfaceColor
    val defaultCardColor = SurfaceColor
    @get:JvmName("getDefaultCardColorUpper")
    val DefaultCardColor = SurfaceColor
    val titleBar = TitleBarColor
    val titleBarColor = TitleBarColor
    val titleBarBackground = TitleBarColor
    @get:JvmName("getTitleBarBackgroundUpper")
    val TitleBarBackground = TitleBarColor
    val topBar = TitleBarColor
    val BarBackground = TitleBarColor
    val mediaBackground = Color.Black
    val overlay = Color(0x99000000)
    val scrim = Color(0x66000000)
    val scrimColor = Color(0x66000000)
    val avatarOverlay = Color(0x4D000000)

    fun primary(): Color = primary
    fun accent(): Color = accent
    fun background(): Color = background
    fun backgroundGray(): Color = backgroundGray
    fun border(): Color = border
    fun divider(): Color = divider
    fun lightDivider(): Color = lightDivider
    fun gray(): Color = gray
    fun highlightText(): Color = highlightText
    fun inputText(): Color = inputText
    fun overlay(): Color = overlay
    fun placeholder(): Color = placeholder
    fun primaryText(): Color = primaryText
    fun scrim(): Color = scrim
    fun textHint(): Color = textHint
    fun textPrimary(): Color = textPrimary
    fun textSecondary(): Color = textSecondary
    fun textTertiary(): Color = textTertiary
    fun titleText(): Color = titleText
}
