// Part of the stand-in runtime in stubs/ (see README): a solver that advances a state by a given span of
// the independent variable in adaptive internal steps.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();
  void setInternalStepSize(double step);
  double getInternalStepSize();
  void setMaximumInternalSteps(int steps);
  void setTolerances(double absolute, double relative);
  /** The state after a span dt from the given one, or null where the tolerances cannot be met. */
  double[] advance(double[] state, double dt);
}
