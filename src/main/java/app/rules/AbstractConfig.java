/*
 * Declares an empty abstract class that holds no state and no methods.
 */
package app.rules;

public abstract class AbstractConfig {}
