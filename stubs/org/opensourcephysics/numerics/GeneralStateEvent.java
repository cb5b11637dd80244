// Part of the stand-in runtime in stubs/ (see README): an event where evaluate(state) changes sign.
package org.opensourcephysics.numerics;

public interface GeneralStateEvent {
  double evaluate(double[] state);
  double getTolerance();
  int getMaxIterations();
  /** Runs at the event, with the ODE's state there; true to go on. */
  boolean action();
}
