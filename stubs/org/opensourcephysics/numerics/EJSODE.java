// Part of the stand-in runtime in stubs/ (see README): an ODE of a model that steps itself with an event solver.
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  void initializeSolver();
  ODEInterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> solverClass);
  double step();
}
