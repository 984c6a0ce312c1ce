/*
 * Renders a certification type as white body2 text from its string resource, packaged as a
 * composable RowScope lambda so it can be passed where row content is expected.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import theme.AppTypography
import com.py.hquc.hiwallet.model.CertifiedTypeModel

class CertifiedLabel(private val model: CertifiedTypeModel) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = Text(
        stringResource(model.strRes),
        color = Color.White,
        style = AppTypography.typography.body2,
    )
}
