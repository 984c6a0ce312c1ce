/*
 * Declares a marker annotation with no elements; with default retention it is not readable through
 * reflection at run time.
 */
package app.rules;

public @interface ProtoField {}
