// Part of the stand-in runtime in stubs/ (see README): an element with a value at the nodes of an nx x ny
// grid, the nodes centred in the cells of [minX, maxX] x [minY, maxY].
package org.opensourcephysics.drawing2d;

public abstract class GridElement extends Element {
  protected double minX = -1, maxX = 1, minY = -1, maxY = 1;

  public void setMinimumX(double value) { minX = value; }
  public void setMaximumX(double value) { maxX = value; }
  public void setMinimumY(double value) { minY = value; }
  public void setMaximumY(double value) { maxY = value; }

  /** The grid's nodes along x and along y. */
  protected abstract int nx();
  protected abstract int ny();

  public double indexToX(int i) { return minX + (i + 0.5) * (maxX - minX) / Math.max(1, nx()); }
  public double indexToY(int j) { return minY + (j + 0.5) * (maxY - minY) / Math.max(1, ny()); }

  @Override
  public double[] getExtent() { return new double[] { minX, maxX, minY, maxY }; }
}
