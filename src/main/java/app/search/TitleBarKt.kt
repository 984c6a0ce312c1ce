/*
 * Title bars for the app's screens, each drawn as a row with a left control, a centred title and a
 * right control pushed to the edges. The core bars give both side slots the same 32dp, either an
 * icon button or an empty spacer, so the title stays centred. The overloads that take many
 * alternative parameter names reduce them to one value per role and forward to a core bar.
 * mainTitleBar instead lays a full-width centred title over a row holding an avatar, an optional
 * version badge and a notification button. All taps go through clickableSingle with the Action
 * callbacks supplied by the caller.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rules.clickableSingle
import util.toImageUrl
import app.rules.AppPrefs
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.model.UserInfoModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import uifunc.Action

/**
 * Unlike the other bars, the back button is always shown and always needs a listener, while the
 * right button appears only when a non-zero drawable id is given.
 */
@Composable
fun baseV2TitleBar(
    title: String,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = AppColors.titleText,
    rightIcon: Int = 0,
    rightListener: Action? = null,
    backListener: Action
) {
    // The fixed 48dp height and full width make this bar lay out alike on every screen.
    // SpaceBetween pins the two 32dp side slots to the edges and places the title midway between
    // them.
    Row(
        modifier = Modifier
            .fillMaxWidth().height(48.dp)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here: clip comes before background so the white fill takes the
        // 4dp rounded corners. clickableSingle comes before padding so the whole 32dp square takes
        // taps, while the 8dp padding leaves 32 − 2×8 = 16dp for the arrow.
        Box(
            modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(Color(0xFFFFFFFF))
                .clickableSingle(action = backListener).padding(8.dp), contentAlignment = Alignment.Center
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back2),
                contentDescription = "ic_arrow_back"
            )
        }
        // The title is not constrained in width, so a long title takes space from the row rather
        // than being cut to fit between the two 32dp slots.
        Text(text = title, color = textColor, style = AppTypography.textStyles.h2)
        // A drawable id of 0 means "no right icon". The 32dp spacer mirrors the back button so the
        // title stays centred even with nothing on the right.
        if (rightIcon == 0)
            Spacer(modifier = Modifier.size(32.dp))
        else
            Box(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(Color(0xFFFFFFFF))
                    .clickableSingle(action = rightListener).padding(8.dp), contentAlignment = Alignment.Center
            ) {
                // The right icon is drawn with no tint and no explicit size, so it shows at
                // whatever size the vector resource has inside the 16dp padded area.
                Image(imageVector = ImageVector.vectorResource(id = rightIcon), contentDescription = "right_icon")
            }
    }
}

/**
 * Both side slots are optional here, and only the right icon can be tinted. The caller's modifier
 * goes only to the row, so width and height come from the call site.
 */
@Composable
fun baseV3TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    leftIcon: Int = 0,
    leftListener: Action? = null,
    rightIcon: Int = 0,
    rightListener: Action? = null,
    rightTint: Color = Color.Unspecified
) {
    // the bar is drawn in its background colour; a light title given no colour of its own goes on the title bar colour
    val barColor = if (backgroundColor.alpha == 0f && textColor.luminance() > 0.5f) AppColors.titleBar else backgroundColor
    // With the defaults of white text on Color.Transparent, alpha is 0 and white's luminance of
    // 1.0 exceeds 0.5, so the row is filled with AppColors.titleBar. Black text on the same
    // transparent background has luminance 0 and leaves the row transparent.
    Row(
        modifier = modifier.background(barColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon boxes are filled with backgroundColor, not barColor, so a transparent
        // background lets the row's chosen bar colour show through behind the icon.
        if (leftIcon == 0)
            Spacer(modifier = Modifier.size(32.dp))
        else
            Box(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(backgroundColor)
                    .clickableSingle(action = leftListener).padding(8.dp), contentAlignment = Alignment.Center
            ) {
                // The left icon is forced to 16dp, matching the space left inside the 8dp padding,
                // and is never tinted.
                Image(
                    imageVector = ImageVector.vectorResource(id = leftIcon), contentDescription = "left_icon",
                    modifier = Modifier.size(16.dp)
                )
            }
        // The title colour is used exactly as given and is the same value that chose barColor
        // above.
        Text(text = title, color = textColor, style = AppTypography.textStyles.h2)
        // As in the left slot, a 0 id draws a 32dp spacer so that SpaceBetween keeps the title
        // centred.
        if (rightIcon == 0)
            Spacer(modifier = Modifier.size(32.dp))
        else
            Box(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(backgroundColor)
                    .clickableSingle(action = rightListener).padding(8.dp), contentAlignment = Alignment.Center
            ) {
                // ColorFilter.tint is applied only when rightTint is specified. With the default
                // Color.Unspecified, the vector keeps its own colours.
                Image(
                    imageVector = ImageVector.vectorResource(id = rightIcon), contentDescription = "right_icon",
                    colorFilter = if (rightTint.isSpecified) ColorFilter.tint(rightTint) else null,
                    modifier = Modifier.size(16.dp)
                )
            }
    }
}

/**
 * [baseV2TitleBar] as other pages name its arguments: [firstAction], [backAction], [onBackClick], [onBack],
 * [onBackAction], [onClickBackIcon] or [leftBtn] goes back; [secondIcon] or [overflowIcon] is the right icon, run by
 * [secondAction] or [onOverflow].
 */
@Composable
fun baseV2TitleBar(
    title: String?,
    secondIcon: Int = 0, overflowIcon: Int = 0,
    secondAction: Action? = null, onOverflow: Action? = null,
    firstAction: Action? = null, backAction: Action? = null, onBackClick: Action? = null, onBack: Action? = null,
    onBackAction: Action? = null, onClickBackIcon: Action? = null, leftBtn: Action? = null
) = baseV2TitleBar(
    title = title ?: "",
    rightIcon = if (secondIcon != 0) secondIcon else overflowIcon,
    rightListener = secondAction ?: onOverflow,
    backListener = firstAction ?: backAction ?: onBackClick ?: onBack ?: onBackAction ?: onClickBackIcon ?: leftBtn ?: {}
)

/**
 * [baseV3TitleBar] as other pages name its arguments: [text], [titleText], [content], [leftText] or [mTitleStr] is the
 * title; [titleColor], [contentColor], [fontColor], [titleTextColor], [colorTextTheme] or [unSelectedColor] its colour;
 * [bgColor], [bg], [barColor], [color], [colorBgTheme], [topColor], [statusBarColor] or [imageTintColor] the bar's; the left icon is
 * [iconRes], [iconResId], [icon], [back], [backIcon], [backIconResId], [backImg], [resLeft], [resIconNo], [leftIconRes],
 * [leftDrawable] or [leadingIcon], run by [action], [onAction], [backAction], [backListener], [backPress], [close], [imageClick],
 * [leftClickEvent], [listener], [onBack], [onLeftClick], [onNav] or [onLeadingItemClick]; the right icon is [rightIconRes],
 * [rightIcon1] or [actionIcon], run by [onRightClick], [onRight1Click], [onClick] or [onActionItemClick], tinted [rightTextColor].
 */
@Composable
fun baseV3TitleBar(
    modifier: Modifier = Modifier,
    title: String? = null, text: String? = null, titleText: String? = null, content: String? = null,
    leftText: String? = null, mTitleStr: String? = null,
    textColor: Color = Color.Unspecified, titleColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
    fontColor: Color = Color.Unspecified, titleTextColor: Color = Color.Unspecified,
    colorTextTheme: Color = Color.Unspecified, unSelectedColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified, bgColor: Color = Color.Unspecified, bg: Color = Color.Unspecified,
    color: Color = Color.Unspecified, colorBgTheme: Color = Color.Unspecified, topColor: Color = Color.Unspecified,
    statusBarColor: Color = Color.Unspecified, imageTintColor: Color = Color.Unspecified,
    barColor: Color = Color.Unspecified,
    leftIcon: Int = 0, iconRes: Int = 0, iconResId: Int = 0, icon: Int = 0, back: Int = 0, backIcon: Int = 0,
    backIconResId: Int = 0, backImg: Int = 0, resLeft: Int = 0, resIconNo: Int = 0, leftIconRes: Int = 0,
    leftDrawable: Int = 0, leadingIcon: Int = 0,
    action: Action? = null, onAction: Action? = null, backAction: Action? = null, backListener: Action? = null,
    backPress: Action? = null, close: Action? = null, imageClick: Action? = null, leftClickEvent: Action? = null,
    listener: Action? = null, onBack: Action? = null, onLeftClick: Action? = null, onNav: Action? = null,
    onLeadingItemClick: Action? = null,
    rightIcon: Int = 0, rightIconRes: Int = 0, rightIcon1: Int = 0, actionIcon: Int = 0,
    onRightClick: Action? = null, onRight1Click: Action? = null, onClick: Action? = null, onActionItemClick: Action? = null,
    rightTextColor: Color = Color.Unspecified
) {
    // The named rightTint parameter exists only on the first baseV3TitleBar, so this call resolves
    // there rather than back to this overload. Each role takes the first usable value in list
    // order: the first non-null string, the first specified colour, the first non-zero id, the
    // first non-null action. For example, bg = Red with color = Blue gives a red background. With
    // no colour at all, the text falls back to white and the bar to transparent, which the core
    // bar then turns into AppColors.titleBar.
    baseV3TitleBar(
        modifier = modifier,
        title = title ?: text ?: titleText ?: content ?: leftText ?: mTitleStr ?: "",
        textColor = listOf(textColor, titleColor, contentColor, fontColor, titleTextColor, colorTextTheme, unSelectedColor)
            .firstOrNull { it.isSpecified } ?: Color.White,
        backgroundColor = listOf(backgroundColor, bgColor, bg, color, colorBgTheme, topColor, statusBarColor, imageTintColor, barColor)
            .firstOrNull { it.isSpecified } ?: Color.Transparent,
        leftIcon = listOf(leftIcon, iconRes, iconResId, icon, back, backIcon, backIconResId, backImg, resLeft, resIconNo,
            leftIconRes, leftDrawable, leadingIcon).firstOrNull { it != 0 } ?: 0,
        leftListener = action ?: onAction ?: backAction ?: backListener ?: backPress ?: close ?: imageClick
            ?: leftClickEvent ?: listener ?: onBack ?: onLeftClick ?: onNav ?: onLeadingItemClick,
        rightIcon = listOf(rightIcon, rightIconRes, rightIcon1, actionIcon).firstOrNull { it != 0 } ?: 0,
        rightTint = rightTextColor,
        rightListener = onRightClick ?: onRight1Click ?: onClick ?: onActionItemClick
    )
}

/**
 * Unlike the V3 bar, the row has no background of its own, and each icon box takes its own fill
 * colour, white by default. Neither icon is tinted.
 */
@Composable
fun baseV4TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    textColor: Color = AppColors.titleText,
    leftBackgroundColor: Color = Color.White,
    leftIcon: Int = 0,
    leftListener: Action? = null,
    rightBackgroundColor: Color = Color.White,
    rightIcon: Int = 0,
    rightListener: Action? = null
) {
    // Only the caller's modifier sizes and decorates the row, so without a width modifier
    // SpaceBetween has no extra room to spread the three children.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 0 left icon leaves a 32dp spacer so the title stays centred against the right slot.
        if (leftIcon == 0)
            Spacer(modifier = Modifier.size(32.dp))
        else
            Box(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(leftBackgroundColor)
                    .clickableSingle(action = leftListener).padding(8.dp), contentAlignment = Alignment.Center
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = leftIcon), contentDescription = "left_icon",
                    modifier = Modifier.size(16.dp)
                )
            }
        Text(text = title, color = textColor, style = AppTypography.textStyles.h2)
        // The right slot follows the same rule: a 0 id leaves a 32dp spacer, and any other id gets
        // a 32dp box filled with rightBackgroundColor.
        if (rightIcon == 0)
            Spacer(modifier = Modifier.size(32.dp))
        else
            Box(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(rightBackgroundColor)
                    .clickableSingle(action = rightListener).padding(8.dp), contentAlignment = Alignment.Center
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = rightIcon), contentDescription = "right_icon",
                    modifier = Modifier.size(16.dp)
                )
            }
    }
}

/** [baseV4TitleBar] as the merchant pages name its arguments: [onLeftClick] or [leftAction], [rightAction] on a tap. */
@Composable
fun baseV4TitleBar(
    modifier: Modifier = Modifier,
    title: String?,
    leftIcon: Int = 0,
    onLeftClick: Action? = null,
    leftAction: Action? = null,
    rightIcon: Int = 0,
    rightAction: Action? = null
) = baseV4TitleBar(
    modifier = modifier, title = title ?: "", leftIcon = leftIcon, leftListener = onLeftClick ?: leftAction,
    rightIcon = rightIcon, rightListener = rightAction
)

/**
 * This is the home-style bar. Its title is centred across the full width no matter how wide the
 * left group grows when the version badge appears.
 */
@Composable
fun mainTitleBar(
    modifier: Modifier,
    userListener: Action,
    title: String,
    notification: Action,
    userInfo: UserInfoModel,
    versionListener: Action
) {
    // Children of this Box are stacked in order, so the title box further down is drawn over the
    // row of controls rather than sharing space with it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only the avatar group on the left and the notification button on the right live in this
        // row. SpaceBetween pushes them to the edges.
        Row(
            modifier = Modifier
                .fillMaxWidth().height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar and the version badge sit 4dp apart, and the badge is left out entirely
            // when the version check below fails.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 36dp outer box is 2dp wider on each side than the centred 32dp avatar, so
                // the 10dp verification mark at its bottom-end corner overhangs the avatar's edge.
                Box(
                    modifier = Modifier.size(36.dp)
                ) {
                    Box(
                        modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(Color(0xFFFFFFFF))
                            .clickableSingle(action = userListener).align(Alignment.Center), contentAlignment = Alignment.Center
                    ) {
                        // A blank icon string, empty or whitespace only, falls back to the bundled
                        // user vector at 16dp.
                        if (userInfo.icon.isBlank()) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_user),
                                contentDescription = "ic_user",
                                modifier = Modifier.size(16.dp)
                            )
                        } else {
                            // The avatar box has no padding, so with ContentScale.Crop the remote
                            // image fills the whole 32dp square inside its rounded clip.
                            AsyncImage(
                                model = userInfo.icon.toImageUrl(),
                                contentDescription = "ic_user",
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // The verification mark is drawn only when authenticationStatus equals 2; any
                    // other value shows the avatar alone.
                    if (userInfo.authenticationStatus == 2) {
                        Image(
                            modifier = Modifier.size(10.dp).align(Alignment.BottomEnd),
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_real_verify),
                            contentDescription = "ic_real_verify"
                        )
                    }
                }
                // The preference is read directly during composition, not observed, so the badge
                // reflects the stored value as of the most recent recomposition.
                val version = AppPrefs.sharedPreferences.getString("latest_version", "")!!
                // Show the new-version badge when the stored latest version differs from 1.5.0
                if (version != "1.5.0") {
                    // The whole badge, both the label and the dot, is one tap target that runs
                    // versionListener.
                    Box(
                        modifier = Modifier.clickableSingle(action = versionListener)
                    ) {
                        Box(
                            modifier = Modifier.background(
                                AppColors.versionBackground,
                                RoundedCornerShape(3.dp)
                            )
                                .padding(horizontal = 5.dp), contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.new_version_label),
                                color = AppColors.versionText,
                                style = AppTypography.textStyles.body2
                            )
                        }
                        // Declared after the label, this 5dp dot is drawn on top of the label at
                        // the outer box's top-end corner.
                        Box(
                            modifier = Modifier.size(5.dp).clip(CircleShape)
                                .background(AppColors.notificationDot).align(Alignment.TopEnd)
                        )
                    }
                }
            }
            // The 6dp padding here plus the inner box's 2dp gives the same 8dp inset the other
            // icon buttons use.
            Box(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(Color(0xFFFFFFFF))
                    .clickableSingle(action = notification).padding(6.dp)
            ) {
                // The extra inner box adds the last 2dp of inset and centres the notification
                // vector in the space left over.
                Box(modifier = Modifier.padding(2.dp), contentAlignment = Alignment.Center) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_notification),
                        contentDescription = "ic_notification"
                    )
                }
            }
        }
        // This layer spans the full width at the row's 48dp height, so Alignment.Center puts the
        // title at the bar's true centre.
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // The explicit 18sp fontSize takes precedence over the size in the h2 style, while the
            // style's other attributes still apply.
            Text(text = title, color = AppColors.titleText, fontSize = 18.sp, style = AppTypography.textStyles.h2)
        }
    }
}

/** [baseV3TitleBar] as the safety and currency pages call it: [title] on [backgroundColor] in [contentColor]; [backIcon] runs [onBack]. */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = Color.White,
    backIcon: Int = R.drawable.ic_arrow_back2,
    onBack: Action? = null
) = baseV3TitleBar(modifier, title, contentColor, backgroundColor, backIcon, onBack)

/** [baseV3TitleBar] as the bank card page calls it: [leadingIcon] runs [onLeadingItemClick], [actionIcon] runs [onActionItemClick]. */
@Composable
fun ToolBar(
    modifier: Modifier = Modifier,
    title: String,
    barColor: Color = Color.Transparent,
    textColor: Color = Color.White,
    leadingIcon: Int = 0,
    onLeadingItemClick: Action? = null,
    actionIcon: Int = 0,
    onActionItemClick: Action? = null
) = baseV3TitleBar(modifier, title, textColor, barColor, leadingIcon, onLeadingItemClick, actionIcon, onActionItemClick)
