package sequences

class SequenceIterator<T> : Iterator<T>   {
    // 0 = generator sequence, 1 = range sequence
    val mode: Int
    val source: Sequence<T>
    var current: Any?
    // generator mode: -2 = seed not computed yet, -1 = next value not computed yet, 0 = finished, 1 = value ready;
    // range mode: number of items consumed from the underlying iterator

    constructor(rangeSequence: RangeSequence<T>) {
        mode = 1
        source = rangeSequence
        current = rangeSequence.sequence.iterator()
        state = 0
    }

    constructor(generatorSequence: GeneratorSequence<T>) {
        mode = 0
        source = generatorSequence
        current = null
        state = -2
    }

    override fun next(): T = when(mode) {
        0 -> {
            if (state < 0) {
                advance()
            }
            if (state == 0)
                throw NoSuchElementException()
            val result = current
            // Keep current so that advance() can compute the next value from it.
            state = -1
            result as T
        }
        else -> {
            skipConsumed()
            if (state < (source as RangeSequence<T>).endIndex) {
                state++
                (current as Iterator<T>).next()
            }
            else
                throw NoSuchElementException()
        }
    }

    var state = 0

    override fun hasNext(): Boolean = when (mode) {
        0 -> {
            if (state < 0) {
                advance()
            }
            state == 1
        }
        else -> {
            skipConsumed()
            state < (source as RangeSequence<T>).endIndex && (current as Iterator<T>).hasNext()
        }
    }

    fun advance() {
        val nextValue = when (state) {
            -2 -> (source as GeneratorSequence<T>).initialValue.invoke()
            else -> (source as GeneratorSequence<T>).nextFunction.invoke(current!!)
        }

        current = nextValue
        state = if (nextValue == null) 0 else 1
    }

    fun skipConsumed() {
        while (state < (source as RangeSequence<T>).startIndex && (current as Iterator<T>).hasNext()) {
            (current as Iterator<T>).next()
            state++
        }
    }
}
