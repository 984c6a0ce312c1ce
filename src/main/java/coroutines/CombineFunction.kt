package coroutines

import kotlin.coroutines.CoroutineContext

/** Folds one element into a context, replacing an element of the same key (CoroutineContext.plus). */
object CombineFunction {
    @JvmField
    val INSTANCE: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
        { context, element -> context.minusKey(element.key) + element }
}
