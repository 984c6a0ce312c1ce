/*
 * Takes a Context and does nothing; the companion holds one shared instance to reuse.
 */
package app.actions

import android.content.Context

internal class NoOpContextAction : (Context) -> Unit {
    override fun invoke(context: Context) {
       //NOOP
    }

    companion object {
        internal val instance: NoOpContextAction = NoOpContextAction()
    }
}
