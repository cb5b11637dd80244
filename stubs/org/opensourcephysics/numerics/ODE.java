// Part of the stand-in runtime in stubs/ (see README): a system of ordinary differential equations.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
