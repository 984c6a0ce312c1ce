/*
 * Declares an empty abstract class whose subclasses inherit no fields or methods.
 */
package app.rules;

public abstract class AbstractResponse {}
