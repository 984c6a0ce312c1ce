/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package app.rules;

public abstract class AbstractBuilder {}
