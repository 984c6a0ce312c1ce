/*
 * Names three integer encodings; the empty constructor adds no state to the constants.
 */
package app.rules;

public enum IntegerEncoding {
  DEFAULT,
  SIGNED,
  FIXED;

  IntegerEncoding() {}
}
