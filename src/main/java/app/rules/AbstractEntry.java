/*
 * Declares an empty abstract class, a member-less supertype for subclasses.
 */
package app.rules;

public abstract class AbstractEntry {}
