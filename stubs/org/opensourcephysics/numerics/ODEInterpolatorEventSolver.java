// Part of the stand-in runtime in stubs/ (see README): steps an ODE's own state by the step size through
// a solver, and ends a step where one of its events changes sign, locating it by bisection.
package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private final List<GeneralStateEvent> events = new ArrayList<GeneralStateEvent>();
  private double stepSize = 0.1, time;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }
  public void initialize(double step) {
    stepSize = step;
    time = 0;
  }
  /** Goes on from the ODE's state as it is now. */
  public void reinitialize() { errorMessage = ""; }
  public void setStepSize(double step) { stepSize = step; }
  public void setInternalStepSize(double step) { solver.setInternalStepSize(step); }
  public void setMaximumInternalSteps(int steps) { solver.setMaximumInternalSteps(steps); }
  public void setTolerances(double absolute, double relative) { solver.setTolerances(absolute, relative); }
  public void setBestInterpolation(boolean best) { }
  public void setEstimateFirstStep(boolean estimate) { }
  public void setEnableExceptions(boolean enable) { }
  public void addEvent(GeneralStateEvent event) { events.add(event); }
  public void removeAllEvents() { events.clear(); }
  public double getIndependentVariableValue() { return time; }
  public String getErrorMessage() { return errorMessage; }
  public double maxStep() { return step(); }

  /** Advances the ODE's state array in place by the step size, or to the first event within it; NaN on failure. */
  public double step() {
    double[] state = solver.getODE().getState();
    double[] end = solver.advance(state, stepSize);
    if (end == null) {
      errorMessage = "The solver could not keep the error under the tolerances at " + time;
      return Double.NaN;
    }
    for (GeneralStateEvent event : events) {
      double before = event.evaluate(state);
      if (Math.signum(before) == Math.signum(event.evaluate(end)) || before == 0) continue;
      double low = 0, high = stepSize;
      double[] at = end;
      for (int i = 0; i < event.getMaxIterations(); i++) {
        double middle = (low + high) / 2;
        double[] trial = solver.advance(state, middle);
        if (trial == null) break;
        double value = event.evaluate(trial);
        if (Math.signum(value) == Math.signum(before)) low = middle;
        else {
          high = middle;
          at = trial;
        }
        if (Math.abs(value) < event.getTolerance()) {
          at = trial;
          high = middle;
          break;
        }
      }
      System.arraycopy(at, 0, state, 0, state.length);
      time += high;
      event.action();
      return high;
    }
    System.arraycopy(end, 0, state, 0, state.length);
    time += stepSize;
    return stepSize;
  }
}
