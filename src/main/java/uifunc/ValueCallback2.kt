package uifunc

/** A UI callback of one value with a result (text field changes, layout placement blocks). */
typealias ValueCallback2<T, R> = (T) -> R
