/*
 * Resolves a value from a view: kind 0 gives its parent when that parent is a View, and any other
 * kind gives the tagged SavedStateRegistryOwner, with null otherwise.
 */
package app.viewtree

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.qiyi.hiwallet.R

/** 按 kind 查找：0 取父 View，其余取标签中保存的 SavedStateRegistryOwner */
class ViewTreeLookup(val kind: Int) : Function1<View, Any?> {
    override fun invoke(viewRoot: View): Any? = when (kind) {
        0 -> { val p = viewRoot.parent; p as? View }
        else -> viewRoot.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }

    companion object {
        @JvmField val parentLookup = ViewTreeLookup(0)
        @JvmField val savedStateLookup = ViewTreeLookup(1)
    }
}
