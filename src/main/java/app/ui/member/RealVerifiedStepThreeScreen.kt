/*
 * Shows a read-only summary of the identity data that the view model's state flow holds: name, ID
 * number, birth, phone, the chosen certification type, and three photos loaded asynchronously from
 * their URLs. Every displayed value is read from state.value, so each new emission redraws the
 * summary. The submit button is active only while canSubmit is true. Tapping it asks for camera
 * permission, and the result, granted or not, is passed to a NavGraphLambda built from the view
 * model, context and state. A LaunchedEffect runs RealVerifiedEvents with the root controller once
 * per composition.
 */
package app.ui.member

import android.Manifest
import android.widget.Toast
import app.nav.NavGraphLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.qiyi.hiwallet.R
import app.result.ActivityResultHelper
import app.rules.clickableSingle
import androidx.activity.result.contract.ActivityResultContracts
import util.toImageUrl
import theme.AppColors
import theme.AppTypography

@Composable
fun RealVerifiedStepThreeScreen(
    rootController: NavHostController,
    viewModel: RealVerifiedViewModel,
) {
    // collectAsState returns a State, and every composable below that reads state.value subscribes
    // to it, so one emission recomposes all the fields that depend on it.
    val state = viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // The launcher is registered during composition, so it exists before the button can call
    // launch; the callback receives the Boolean result of the RequestPermission contract.
    val launcher = ActivityResultHelper.rememberLauncher(ActivityResultContracts.RequestPermission()) { isGrant ->
        if (isGrant) {
            // Both branches build the same NavGraphLambda with the same arguments, including 10,
            // and invoke it; only the Boolean differs, so the follow-up runs whether or not
            // permission is granted.
            NavGraphLambda(viewModel, context, state, 10)(true)
        } else {
            // Permission is not granted, show a message to the user
            Toast.makeText(context, context.getString(R.string.need_permission), Toast.LENGTH_SHORT).show()
            // The lambda is still invoked after the toast, with false, so the denial outcome
            // reaches it as well.
            NavGraphLambda(viewModel, context, state, 10)(false)
        }
    }

    // Keying on Unit starts the effect once when the screen enters composition and cancels it when
    // it leaves; recompositions caused by state changes do not restart it.
    LaunchedEffect(Unit) {
        RealVerifiedEvents(viewModel, rootController)
    }

    val textStyle = AppTypography.typography
    val textColor = AppColors.PrimaryTextColor
    val textColorDivider = AppColors.PrimaryLineColor

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // weight(1f) gives this column whatever height is left after the spacer and button below,
        // so only the details scroll while the submit button stays on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The first padding is applied before background, leaving a 4dp margin outside the
            // white card; the second padding insets the content inside the card.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(Color.White)
                .padding(vertical = 8.dp, horizontal = 16.dp)) {
                // Each row has a fixed height of 48dp, and SpaceBetween pins the label to the left
                // edge and the value to the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.real_name_label),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    // The value is shown exactly as stored in state, with no formatting or
                    // fallback, so an empty string leaves the right side blank.
                    Text(
                        modifier = Modifier,
                        text = state.value.realName,
                        color = textColor,
                        style = textStyle.body2,
                    )
                }

                // A 1dp rule separates the rows; the same divider follows every row in this card,
                // including the last one.
                Divider(color = textColorDivider, thickness = 1.dp)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.identity_number_label),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    // The identity number is displayed in full as held in state; nothing here
                    // masks it.
                    Text(
                        modifier = Modifier,
                        text = state.value.identityNumber,
                        color = textColor,
                        style = textStyle.body2,
                    )
                }

                Divider(color = textColorDivider, thickness = 1.dp)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.birth_label),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    Text(
                        modifier = Modifier,
                        text = state.value.birth,
                        color = textColor,
                        style = textStyle.body2,
                    )
                }

                Divider(color = textColorDivider, thickness = 1.dp)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.phone_number_label),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    Text(
                        modifier = Modifier,
                        text = state.value.phoneNumber,
                        color = textColor,
                        style = textStyle.body2,
                    )
                }

                Divider(color = textColorDivider, thickness = 1.dp)
            }

            Spacer(modifier = Modifier.height(8.dp))

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(Color.White)
                .padding(vertical = 8.dp, horizontal = 16.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.verify_type),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    // selectCertifiedType supplies a resource id through strRes, which
                    // stringResource resolves, so every value of that type must carry a valid
                    // string resource.
                    Text(
                        modifier = Modifier,
                        text = stringResource(state.value.selectCertifiedType.strRes),
                        color = textColor,
                        style = textStyle.body2,
                    )
                }

                Divider(color = textColorDivider, thickness = 1.dp)

                // The 17dp gap separates the verify-type row from the photo section below.
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.identity_forward_photo_label),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    // padding(8.dp) on an empty Spacer adds 8dp on every side, giving a 16dp gap;
                    // the height(8.dp) spacers elsewhere give only 8dp.
                    Spacer(modifier = Modifier.padding(8.dp))

                    // The width is 200dp and aspectRatio(1.5f) derives the height: 200 / 1.5 ≈
                    // 133.3dp. align centres the image inside the Column scope, and toImageUrl
                    // converts the stored value before Coil loads it.
                    AsyncImage(
                        model = state.value.frontUrl.toImageUrl(),
                        contentDescription = "front_url",
                        modifier = Modifier
                            .width(200.dp)
                            .aspectRatio(1.5f)
                            .align(Alignment.CenterHorizontally)
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.identity_backward_photo_label),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    Spacer(modifier = Modifier.padding(8.dp))

                    // The back photo uses the same 200dp by about 133dp box, so all three images
                    // line up regardless of their source dimensions.
                    AsyncImage(
                        model = state.value.backUrl.toImageUrl(),
                        contentDescription = "back_url",
                        modifier = Modifier
                            .width(200.dp)
                            .aspectRatio(1.5f)
                            .align(Alignment.CenterHorizontally)
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.upload_photo_of_yourself_holding_your_paperwork),
                        color = textColor,
                        style = textStyle.h3,
                    )

                    Spacer(modifier = Modifier.padding(8.dp))

                    // The holding photo follows the same sizing; the space is reserved even before
                    // the image has loaded.
                    AsyncImage(
                        model = state.value.holdingUrl.toImageUrl(),
                        contentDescription = "holdingUrl",
                        modifier = Modifier
                            .width(200.dp)
                            .aspectRatio(1.5f)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
        }

        // Like the other padding spacers, this adds a 16dp gap between the scroll area and the
        // button.
        Spacer(modifier = Modifier.padding(8.dp))

        // The background and the click handler come after padding(9.dp), so the coloured, tappable
        // area is 48 - 2 × 9 = 30dp tall and is inset 9dp from each edge. The colour switches to
        // gray whenever canSubmit is false.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(9.dp)
                .background(if (state.value.canSubmit) {AppColors.ButtonBackground} else {AppColors.GrayF4F4F5})
                .clickableSingle(
                    enabled = state.value.canSubmit,
                ) {
                    // Launching the request shows the system dialog, or returns at once if the
                    // permission was already decided; either way the launcher callback above
                    // receives the result.
                    launcher.launch(Manifest.permission.CAMERA)
                },
            contentAlignment = Alignment.Center,
        ) {
            // The label stays white in both the enabled and the gray disabled state, so only the
            // background shows whether submitting is possible.
            Text(
                modifier = Modifier,
                text = stringResource(R.string.btn_submit),
                color = Color.White,
                style = textStyle.button,
            )
        }
    }
}
