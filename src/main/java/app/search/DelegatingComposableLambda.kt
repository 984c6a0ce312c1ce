/*
 * Packs one of two composable calls into a single two-argument lambda object that can be passed
 * wherever a NodeSetter is expected. Each constructor stores a kind tag together with the receiver
 * and items that call will need. invoke then switches on the tag to call either CertifiedSpinner
 * or QuickBox. Every field is set once at construction and never changes.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import uifunc.NodeSetter
import uifunc.ValueCallback2

class DelegatingComposableLambda : Lambda<Unit>, NodeSetter {
    val kind: Int
    val receiver: Any
    val text: String
    val items: Any
    val color: Long
    val onSelect: ValueCallback2
    val changedFlags: Int
    val flags: Int

    constructor(
        modifier: Modifier,
        list: List<String>,
        text: String,
        color: Long,
        onSelect: ValueCallback2,
        changedFlags: Int,
        flags: Int
    ) : super(2) {
        // Kind 0 pairs receiver with a Modifier and items with a List<String>. The casts in invoke
        // depend on this pairing.
        kind = 0
        receiver = modifier
        this.text = text
        items = list
        this.color = color
        this.onSelect = onSelect
        this.changedFlags = changedFlags
        this.flags = flags
    }

    constructor(
        scope: RowScope,
        text: String,
        items: String,
        color: Long,
        onSelect: ValueCallback2,
        changedFlags: Int,
        flags: Int
    ) : super(2) {
        // Kind 1 pairs receiver with a RowScope and items with a single String, as QuickBox takes
        // them.
        kind = 1
        receiver = scope
        this.text = text
        this.items = items
        this.color = color
        this.onSelect = onSelect
        this.changedFlags = changedFlags
        this.flags = flags
    }

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 goes to QuickBox, and only the second constructor produces such a
        // kind.
        when (kind) {
            0 -> CertifiedSpinner(
                receiver as Modifier,
                items as List<String>,
                text,
                color,
                onSelect
            )

            else -> QuickBox(
                receiver as RowScope,
                text,
                items as String,
                color,
                onSelect
            )
        }
    }
}
