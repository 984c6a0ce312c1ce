/*
 * Wraps an i2_2 instance and passes every interface call straight to it, returning its result
 * unchanged. It adds no state or logic of its own, so return values, exceptions and any call-order
 * rules are exactly those of the delegate.
 */
package app.measurement;

import android.os.Bundle;

import tasks.i2_2;

import java.util.List;
import java.util.Map;

/** Forwards every call to the wrapped delegate. */
public final class MeasurementProxy extends MeasurementProxyBase {

  /**
   * Set once in the constructor and never reassigned; being public, it lets callers reach the
   * wrapped instance directly.
   */
  public final i2_2 delegate;

  /**
   * The argument is stored without a null check, so a null delegate fails only on the first
   * forwarded call.
   */
  public MeasurementProxy(i2_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final String a() {
    return this.delegate.a();
  }

  @Override
  public final List b(String first, String second) {
    return this.delegate.b(first, second);
  }

  @Override
  public final String c() {
    return this.delegate.c();
  }

  @Override
  public final int d(String value) {
    return this.delegate.d(value);
  }

  @Override
  public final void e(String value) {
    this.delegate.e(value);
  }

  @Override
  public final void f(Bundle bundle) {
    this.delegate.f(bundle);
  }

  @Override
  public final void g(String value) {
    this.delegate.g(value);
  }

  @Override
  public final long h() {
    return this.delegate.h();
  }

  @Override
  public final Map i(String first, String second, boolean z) {
    return this.delegate.i(first, second, z);
  }

  @Override
  public final String j() {
    return this.delegate.j();
  }

  @Override
  public final void k(String first, String second, Bundle bundle) {
    this.delegate.k(first, second, bundle);
  }

  @Override
  public final String l() {
    return this.delegate.l();
  }

  @Override
  public final void m(String first, String second, Bundle bundle) {
    this.delegate.m(first, second, bundle);
  }
}
