package sequences

/**
 * Creates a [Sequence] instance that wraps the original iterator returning its elements when being iterated.
 * The resulting sequence can be iterated only once.
 */
fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = Sequence { iterator }.constrainOnce()

/**
 * Returns a wrapper sequence that provides values of this sequence,
 * but ensures it can be iterated only one time.
 * Any subsequent attempt to iterate this sequence will throw an exception.
 */
fun <T> Sequence<T>.constrainOnce() : Sequence<T>
        = if (this is ConstrainedOnceSequence<T>) this else ConstrainedOnceSequence(this)

/**
 * Returns a sequence which invokes the function to calculate subsequent values of the sequence until the function returns `null`.
 * If [seed] is `null`, the sequence is empty.
 *
 * @param nextFunction a function that takes the previous value of the sequence and returns the next value.
 * The function is called on demand when the next value of the sequence is requested. The first value
 * of the sequence is [seed].
 * When `null` value is returned, the sequence is ended.
 *
 * The sequence can be iterated more than once, if the `nextFunction` does not have a state.
 */
fun <T: Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    when {
        seed == null -> EmptySequence
        else -> GeneratorSequence({ seed }, nextFunction)
    }

/**
 * Creates a sequence from the specified [elements].
 * The sequence returns the elements by iterating the [elements] array.
 * It can be iterated more than once.
 */
fun <T> sequenceOf(vararg elements: T): Sequence<T> = if (elements.isEmpty()) EmptySequence else elements.asSequence()
