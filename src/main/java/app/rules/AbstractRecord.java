/*
 * Declares an empty abstract class with nothing but the implicit constructor.
 */
package app.rules;

public abstract class AbstractRecord {}
