// Part of the stand-in runtime in stubs/ (see README): the base of the generated model classes.
package org.colos.ejs.library;

public abstract class Model {
  protected String[] __theArguments = null;
  protected LauncherApplet __theApplet = null;

  public abstract View _getView();
  public abstract Simulation _getSimulation();
  public abstract int _getPreferredStepsPerDisplay();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _resetSolvers();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  /** Brings model and view back to the initial state. */
  public void _reset() { _getSimulation().reset(); }
  public void _initialize() { _getSimulation().initialize(); }
  public void _pause() { _getSimulation().pause(); }
  /** Runs when the model's window closes or its applet stops: nothing may go on playing. */
  public void _onExit() { _pause(); }
}
