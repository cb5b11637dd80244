// Part of the stand-in runtime in stubs/ (see README): the external applications of a model; these models
// have none, so there are no initial conditions to reset.
package org.colos.ejs.library.external;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Object model) { }

  public void resetIC() { }
}
