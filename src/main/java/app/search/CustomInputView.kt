package app.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.rules.HintPopup
import app.rules.clickableSingle
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * The app's input fields: a title above a rounded white field with a hint. Variants add a password mask, a
 * send-code button with its countdown, a symbol after the text, or an info icon whose hint pops up.
 */
object CustomInputView {

    /**
     * A titled text field showing [hint] while [value] is empty; [error], when not empty, shows under it.
     * [onFocusChanged] runs when the field gains or loses the focus, [onDone] when it loses it (the user is done with it).
     * [readOnly] shows the value without letting it be edited.
     * The pages name the same arguments differently: [label] is the title, [placeholder] the hint, [content] or [text]
     * the value, [onContentChangeListener], [onTextChange], [onUpdate] or [onValueChanged] take each edit.
     */
    @Composable
    fun basicInput(
        modifier: Modifier = Modifier,
        title: String = "",
        value: String = "",
        hint: String = "",
        error: String = "",
        enabled: Boolean = true,
        readOnly: Boolean = false,
        onValueChange: ((String) -> Unit)? = null,
        onFocusChanged: () -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        label: String? = null,
        placeholder: String? = null,
        content: String? = null,
        text: String? = null,
        onContentChangeListener: ((String) -> Unit)? = null,
        onTextChange: ((String) -> Unit)? = null,
        onDone: (() -> Unit)? = null,
        onUpdate: ((String) -> Unit)? = null,
        onValueChanged: ((String) -> Unit)? = null,
    ) {
        val onEdit = onValueChange ?: onContentChangeListener ?: onTextChange ?: onUpdate ?: onValueChanged ?: {}
        InputColumn(modifier, label ?: title, error) {
            InputField(content ?: text ?: value, placeholder ?: hint, enabled, onEdit, keyboardOptions, keyboardActions, VisualTransformation.None, readOnly) { focused ->
                onFocusChanged()
                if (!focused) onDone?.invoke()
            }
        }
    }

    /** [basicInput] as the payment-setting page calls it: the [label] title in [labelColor]; [isPassword] masks the text. */
    @Composable
    fun BasicInput(
        modifier: Modifier = Modifier,
        label: String,
        labelColor: Color = AppColors.textPrimary,
        value: String,
        isPassword: Boolean = false,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        onValueChange: (String) -> Unit,
    ) {
        val mask = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None
        InputColumn(modifier, label, "", labelColor) {
            InputField(value, "", true, onValueChange, keyboardOptions, keyboardActions, mask)
        }
    }

    /**
     * [basicInput] whose title floats inside the field, on the left of the text; [titleBrainStr] is the title and
     * [hintText] the hint as the transfer page names them; [enabled] lets it be edited.
     */
    @Composable
    fun basicInputV2(
        modifier: Modifier = Modifier,
        title: String = "",
        value: String,
        hint: String = "",
        onValueChange: (String) -> Unit,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        titleBrainStr: String? = null,
        hintText: String? = null,
        enabled: Boolean = true,
    ) {
        val label = titleBrainStr ?: title
        FieldRow(modifier) {
            if (label.isNotEmpty()) {
                Text(text = label, color = AppColors.textPrimary, style = AppTypography.typography.h3)
            }
            Box(modifier = Modifier.weight(1f)) {
                InputField(value, hintText ?: hint, enabled, onValueChange, keyboardOptions, keyboardActions, VisualTransformation.None)
            }
        }
    }

    /**
     * A titled password field (masked); with [hintIcon], tapping the icon pops up [hintText].
     * The pages name the same arguments differently: [label] or [type] is the title; [pwValue], [inputText] or [text] the value;
     * [imgIconSrc], [resId], [tipsIcon] or [rightDrawable] the icon; [msgPopupRes], [contentDesc], [tipsInfo] or
     * [rightContentDesc] the text it pops up.
     */
    @Composable
    fun passwordInput(
        modifier: Modifier = Modifier,
        title: String = "",
        value: String = "",
        hint: String = "",
        @DrawableRes hintIcon: Int = 0,
        hintText: String = "",
        onValueChange: (String) -> Unit,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        label: String? = null,
        pwValue: String? = null,
        inputText: String? = null,
        text: String? = null,
        @DrawableRes imgIconSrc: Int? = null,
        @DrawableRes resId: Int? = null,
        @DrawableRes tipsIcon: Int? = null,
        @DrawableRes rightDrawable: Int? = null,
        msgPopupRes: String? = null,
        contentDesc: String? = null,
        tipsInfo: String? = null,
        rightContentDesc: String? = null,
        type: String? = null,
    ) {
        val heading = type ?: label ?: title
        val icon = imgIconSrc ?: resId ?: tipsIcon ?: rightDrawable ?: hintIcon
        val iconText = msgPopupRes ?: contentDesc ?: tipsInfo ?: rightContentDesc ?: hintText
        val showHint = remember { mutableStateOf(false) }
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (heading.isNotEmpty() || icon != 0) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = heading, color = AppColors.textPrimary, style = AppTypography.typography.h3)
                    if (icon != 0) {
                        Box(modifier = Modifier.clickableSingle { showHint.value = !showHint.value }) {
                            Image(
                                imageVector = ImageVector.vectorResource(icon),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp)
                            )
                            if (showHint.value) {
                                HintPopup.show(iconText, IntOffset(0, 48)) { showHint.value = false }
                            }
                        }
                    }
                }
            }
            FieldRow(Modifier) {
                InputField(pwValue ?: inputText ?: text ?: value, hint, true, onValueChange, keyboardOptions, keyboardActions, PasswordVisualTransformation())
            }
        }
    }

    /**
     * A titled field for a verification code with its send button: the button runs [onSendCode] while [canSend];
     * while [countdown] is above zero it shows the seconds left instead.
     * The pages name the same arguments differently: [label] is the title; [verifyContent], [inputValue], [inputText]
     * or [text] the value; [onContentChangeListener] or [onTextChange] take each edit; [onVerifyListener],
     * [onButtonClick], [onAction], [onFetchCode] or [onVerifyCodeClick] send the code while [canVerify],
     * [textBtnState], [canVerifyCode], [fetchCodeEnable] or [btnCanClick]; [tickTime], [tick] or [btnTimerTime] is the
     * countdown; [hintTitle] is the title as the locked-account page names it.
     */
    @Composable
    fun verifyCodeInput(
        modifier: Modifier = Modifier,
        title: String = "",
        value: String = "",
        hint: String = "",
        sendText: String = stringResource(R.string.login_text_auth),
        canSend: Boolean = false,
        countdown: Long = 0,
        onSendCode: (() -> Unit)? = null,
        onValueChange: ((String) -> Unit)? = null,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        label: String? = null,
        verifyContent: String? = null,
        inputValue: String? = null,
        inputText: String? = null,
        text: String? = null,
        onContentChangeListener: ((String) -> Unit)? = null,
        onTextChange: ((String) -> Unit)? = null,
        onVerifyListener: (() -> Unit)? = null,
        onButtonClick: (() -> Unit)? = null,
        onAction: (() -> Unit)? = null,
        onFetchCode: (() -> Unit)? = null,
        onVerifyCodeClick: (() -> Unit)? = null,
        canVerify: Boolean? = null,
        textBtnState: Boolean? = null,
        canVerifyCode: Boolean? = null,
        fetchCodeEnable: Boolean? = null,
        tickTime: Long? = null,
        tick: Long? = null,
        hintTitle: String? = null,
        btnCanClick: Boolean? = null,
        btnTimerTime: Long? = null,
    ) {
        val send = onSendCode ?: onVerifyListener ?: onButtonClick ?: onAction ?: onFetchCode ?: onVerifyCodeClick ?: {}
        val seconds = tickTime ?: tick ?: btnTimerTime ?: countdown
        InputColumn(modifier, hintTitle ?: label ?: title, "") {
            Box(modifier = Modifier.weight(1f)) {
                InputField(
                    verifyContent ?: inputValue ?: inputText ?: text ?: value, hint, true,
                    onValueChange ?: onContentChangeListener ?: onTextChange ?: {}, keyboardOptions, keyboardActions,
                    VisualTransformation.None
                )
            }
            val enabled = (canVerify ?: textBtnState ?: canVerifyCode ?: fetchCodeEnable ?: btnCanClick ?: canSend) && seconds <= 0
            Text(
                text = if (seconds > 0) "${seconds}s" else sendText,
                color = if (enabled) AppColors.primary else AppColors.textHint,
                style = AppTypography.typography.body2,
                modifier = Modifier.clickableSingle(enabled = enabled, onClick = send)
            )
        }
    }

    /** A titled field with [symbol] (a currency or unit) after the text. */
    @Composable
    fun basicWithSymbolInput(
        modifier: Modifier = Modifier,
        title: String = "",
        value: String,
        hint: String = "",
        symbol: String,
        onValueChange: (String) -> Unit,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) {
        InputColumn(modifier, title, "") {
            Box(modifier = Modifier.weight(1f)) {
                InputField(value, hint, true, onValueChange, keyboardOptions, keyboardActions, VisualTransformation.None)
            }
            Text(text = symbol, color = AppColors.textSecondary, style = AppTypography.typography.body2)
        }
    }

    /** A field with [icon] before the text. */
    @Composable
    fun basicWithIconInput(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int,
        value: String,
        hint: String = "",
        onValueChange: (String) -> Unit,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) {
        FieldRow(modifier) {
            Image(imageVector = ImageVector.vectorResource(icon), contentDescription = "", modifier = Modifier.size(16.dp))
            Box(modifier = Modifier.weight(1f)) {
                InputField(value, hint, true, onValueChange, keyboardOptions, keyboardActions, VisualTransformation.None)
            }
        }
    }

    /** A titled fee field: [symbol] after the text and, when [infoText] is given, an info icon that pops it up. */
    @Composable
    fun feeInput(
        modifier: Modifier = Modifier,
        title: String = "",
        value: String,
        hint: String = "",
        symbol: String = "",
        @DrawableRes infoIcon: Int = 0,
        infoText: String = "",
        onValueChange: (String) -> Unit,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) {
        val showInfo = remember { mutableStateOf(false) }
        InputColumn(modifier, title, "") {
            Box(modifier = Modifier.weight(1f)) {
                InputField(value, hint, true, onValueChange, keyboardOptions, keyboardActions, VisualTransformation.None)
            }
            if (symbol.isNotEmpty()) {
                Text(text = symbol, color = AppColors.textSecondary, style = AppTypography.typography.body2)
            }
            if (infoIcon != 0) {
                Box(modifier = Modifier.clickableSingle { showInfo.value = !showInfo.value }) {
                    Image(imageVector = ImageVector.vectorResource(infoIcon), contentDescription = "", modifier = Modifier.size(16.dp))
                    if (showInfo.value) {
                        HintPopup.show(infoText, IntOffset(0, 48)) { showInfo.value = false }
                    }
                }
            }
        }
    }

    @Composable
    private fun InputColumn(
        modifier: Modifier,
        title: String,
        error: String,
        titleColor: Color = AppColors.textPrimary,
        field: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
    ) {
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (title.isNotEmpty()) {
                Text(text = title, color = titleColor, style = AppTypography.typography.h3)
            }
            FieldRow(Modifier, field)
            if (error.isNotEmpty()) {
                Text(text = error, color = AppColors.error, style = AppTypography.typography.caption)
            }
        }
    }

    @Composable
    private fun FieldRow(modifier: Modifier, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.White, RoundedCornerShape(9.dp))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }

    @Composable
    private fun InputField(
        value: String,
        hint: String,
        enabled: Boolean,
        onValueChange: (String) -> Unit,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        visualTransformation: VisualTransformation,
        readOnly: Boolean = false,
        onFocusChanged: (Boolean) -> Unit = {},
    ) {
        val focused = remember { mutableStateOf(false) }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            singleLine = true,
            textStyle = AppTypography.typography.body2.copy(color = AppColors.textPrimary),
            cursorBrush = SolidColor(AppColors.primary),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            modifier = Modifier.fillMaxWidth().onFocusChanged {
                if (it.isFocused != focused.value) {
                    focused.value = it.isFocused
                    onFocusChanged(it.isFocused)
                }
            },
            decorationBox = { inner ->
                Box(contentAlignment = Alignment.CenterStart) {
                    if (value.isEmpty()) {
                        Text(text = hint, color = AppColors.textHint, style = AppTypography.typography.body2)
                    }
                    inner()
                }
            }
        )
    }
}

/** [CustomInputView.basicInput] as the bank card page names it: [title] over [value], [hint] while empty; [onValueChanged] takes each edit. */
@Composable
fun SettingInputItem(
    title: String,
    value: String,
    hint: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChanged: (String) -> Unit,
) = CustomInputView.basicInput(
    title = title, value = value, hint = hint, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
    onValueChanged = onValueChanged
)

/**
 * [CustomInputView.basicInput] as the add-bank-card page calls it: [onUpdate] takes each edit, [readOnly] shows the
 * value without letting it be edited, [onDone] gets the text when the user leaves the field.
 */
@Composable
fun basicInput(
    label: String,
    hint: String = "",
    value: String,
    onUpdate: (String) -> Unit,
    readOnly: Boolean = false,
    onDone: ((String) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = CustomInputView.basicInput(
    label = label, hint = hint, value = value, onUpdate = onUpdate, readOnly = readOnly,
    onDone = onDone?.let { done -> { done(value) } }, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
)
