// Part of the stand-in runtime in stubs/ (see README): the embedded Runge-Kutta 4(5) pair of Cash and
// Karp, with the internal step adapted to keep the error estimate under the tolerances.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * Advances a copy of the state over dt in Cash-Karp steps, accepting one when its largest
 * error-to-tolerance ratio is at most 1 and shrinking it otherwise, keeping the last accepted size
 * for the next call, and gives null after too many steps, a zero step or a NaN error.
 */
public class CashKarp45 implements ODESolverInterpolator {
  private static final double[][] A = { {}, { 1.0 / 5 }, { 3.0 / 40, 9.0 / 40 }, { 3.0 / 10, -9.0 / 10, 6.0 / 5 },
      { -11.0 / 54, 5.0 / 2, -70.0 / 27, 35.0 / 27 },
      { 1631.0 / 55296, 175.0 / 512, 575.0 / 13824, 44275.0 / 110592, 253.0 / 4096 } };
  /** Fifth-order weights, and the fifth- minus the fourth-order ones for the error estimate. */
  private static final double[] B5 = { 37.0 / 378, 0, 250.0 / 621, 125.0 / 594, 0, 512.0 / 1771 };
  private static final double[] E = { 37.0 / 378 - 2825.0 / 27648, 0, 250.0 / 621 - 18575.0 / 48384,
      125.0 / 594 - 13525.0 / 55296, -277.0 / 14336, 512.0 / 1771 - 1.0 / 4 };
  private final ODE ode;
  private double internalStep = 0.01, absoluteTolerance = 1e-6, relativeTolerance = 1e-6;
  private int maximumSteps = 10000;

  public CashKarp45(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }
  public void setInternalStepSize(double step) { internalStep = step; }
  public double getInternalStepSize() { return internalStep; }
  public void setMaximumInternalSteps(int steps) { maximumSteps = steps; }
  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  public double[] advance(double[] state, double dt) {
    double[] y = state.clone();
    double done = 0, h = Math.min(Math.abs(internalStep), Math.abs(dt)) * Math.signum(dt);
    for (int steps = 0; Math.abs(dt - done) > 1e-12 * Math.abs(dt); steps++) {
      if (steps >= maximumSteps || h == 0 || Double.isNaN(h)) return null;
      if (Math.abs(h) > Math.abs(dt - done)) h = dt - done;
      double[] error = new double[y.length], next = step(y, h, error);
      double ratio = 0;
      for (int i = 0; i < y.length; i++)
        ratio = Math.max(ratio, Math.abs(error[i]) / (absoluteTolerance + relativeTolerance * Math.abs(next[i])));
      if (Double.isNaN(ratio)) return null;
      if (ratio <= 1) {
        y = next;
        done += h;
        internalStep = Math.abs(h) * Math.min(4, Math.max(1, 0.9 * Math.pow(Math.max(ratio, 1e-10), -0.2)));
        h = internalStep * Math.signum(dt);
      } else {
        h *= Math.max(0.1, 0.9 * Math.pow(ratio, -0.25));
      }
    }
    return y;
  }

  /** One step of size h: the fifth-order result, with the error estimate written into error. */
  private double[] step(double[] y, double h, double[] error) {
    int n = y.length;
    double[][] k = new double[6][];
    double[] next = y.clone();
    for (int s = 0; s < 6; s++) {
      double[] stage = y.clone();
      for (int r = 0; r < s; r++) for (int i = 0; i < n; i++) stage[i] += h * A[s][r] * k[r][i];
      k[s] = new double[n];
      ode.getRate(stage, k[s]);
      for (int i = 0; i < n; i++) {
        next[i] += h * B5[s] * k[s][i];
        error[i] += h * E[s] * k[s][i];
      }
    }
    return next;
  }
}
