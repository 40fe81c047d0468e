// Stand-in for OSP's InteractiveTrace (org.opensourcephysics.displayejs.InteractiveTrace): the points of one
// trace and their drawing.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class InteractiveTrace {
  /** Connected: lines between the points; post: a line from y=0 up to each point. */
  public boolean connected, post, norepeat;
  public int markerSize;
  public float stroke = 1;
  public Color color = Color.BLACK, secondaryColor = Color.BLACK;
  private final List<double[]> points = new ArrayList<>();

  /** Adds a point; with norepeat, not one equal to the last. */
  public synchronized void addPoint(double x, double y) {
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (!norepeat || last == null || last[0] != x || last[1] != y) points.add(new double[] {x, y});
  }

  public synchronized void clear() { points.clear(); }

  /** A copy of the points, {x, y} each. */
  public synchronized double[][] getPoints() { return points.toArray(new double[0][]); }

  /** Draws the points on the panel's scales; a square marker of markerSize in secondaryColor on each. */
  public void draw(Graphics2D g, PlottingPanel2D panel) {
    g.setStroke(new BasicStroke(stroke));
    int lastX = 0, lastY = 0, zero = panel.yToPixel(0);
    double[][] all = getPoints();
    for (int i = 0; i < all.length; i++) {
      int x = panel.xToPixel(all[i][0]), y = panel.yToPixel(all[i][1]);
      g.setColor(color);
      if (connected && i > 0) g.drawLine(lastX, lastY, x, y);
      if (post) g.drawLine(x, zero, x, y);
      g.setColor(secondaryColor);
      g.fillRect(x - markerSize / 2, y - markerSize / 2, markerSize, markerSize);
      lastX = x;
      lastY = y;
    }
  }
}
