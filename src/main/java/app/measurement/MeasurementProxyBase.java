/*
 * Empty abstract parent through which subclasses implement i2_2.
 */
package app.measurement;

import tasks.i2_2;

public abstract class MeasurementProxyBase implements i2_2 {
}
