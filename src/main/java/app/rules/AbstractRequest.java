/*
 * Declares an empty abstract class; it cannot be instantiated on its own.
 */
package app.rules;

public abstract class AbstractRequest {}
