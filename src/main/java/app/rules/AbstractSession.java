/*
 * Declares an empty abstract class with no members, existing only as a type.
 */
package app.rules;

public abstract class AbstractSession {}
