// Part of the stand-in runtime in stubs/ (see README): one value of a view's table of variables.
package org.colos.ejs.library.control;

public class Value {
  private final Object object;

  public Value(Object object) { this.object = object; }

  public Object getObject() { return object; }
}
