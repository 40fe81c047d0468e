// Stand-in for OSP's PlottingPanel2D (org.opensourcephysics.drawing2d.PlottingPanel2D): a framed plot with its
// titles, the numbers at the ends of its axes, its traces and its corner messages.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveTrace;

public class PlottingPanel2D extends JPanel {
  /** An autoscaled axis fits the data; otherwise it runs from minimum to maximum. */
  public boolean autoscaleX, autoscaleY;
  public double minimumX, maximumX = 1, minimumY, maximumY = 1;
  public String title = "", titleX = "", titleY = "";
  /** The corner messages by corner: "TR", "BR" or "BL". */
  public final Map<String, String> messages = new HashMap<>();
  private final List<InteractiveTrace> traces = new ArrayList<>();
  private final Rectangle area = new Rectangle();
  private double[] rangeX = {0, 1}, rangeY = {0, 1};

  public PlottingPanel2D() {
    setBackground(Color.WHITE);
    setPreferredSize(new Dimension(400, 260));
  }

  public void addTrace(InteractiveTrace trace) { traces.add(trace); }

  public int xToPixel(double x) {
    return area.x + (int) Math.round((x - rangeX[0]) / (rangeX[1] - rangeX[0]) * area.width);
  }

  public int yToPixel(double y) {
    return area.y + area.height - (int) Math.round((y - rangeY[0]) / (rangeY[1] - rangeY[0]) * area.height);
  }

  private double[] range(int axis, boolean autoscale, double minimum, double maximum) {
    double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
    for (InteractiveTrace trace : traces)
      for (double[] point : trace.getPoints()) {
        low = Math.min(low, point[axis]);
        high = Math.max(high, point[axis]);
      }
    double margin = (high - low) / 20;
    return autoscale && low < high ? new double[] {low - margin, high + margin} : new double[] {minimum, maximum};
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    FontMetrics metrics = g.getFontMetrics();
    int line = metrics.getHeight();
    area.setBounds(50, 2 * line, getWidth() - 65, getHeight() - 5 * line);
    rangeX = range(0, autoscaleX, minimumX, maximumX);
    rangeY = range(1, autoscaleY, minimumY, maximumY);
    g.setColor(Color.BLACK);
    g.draw(area);
    text(g, title, getWidth() / 2, line, 0.5);
    text(g, titleX, getWidth() / 2, getHeight() - line, 0.5);
    // Only the two end values of each axis are labelled in this stub, with no tick marks or grid,
    // unlike OSP's plotting panels, which draw ticked axes.
    text(g, number(rangeX[0]), area.x, area.y + area.height + line, 0);
    text(g, number(rangeX[1]), area.x + area.width, area.y + area.height + line, 1);
    text(g, number(rangeY[0]), area.x - 3, area.y + area.height, 1);
    text(g, number(rangeY[1]), area.x - 3, area.y + line / 2, 1);
    Graphics2D vertical = (Graphics2D) g.create();
    vertical.rotate(-Math.PI / 2);
    text(vertical, titleY, -(area.y + area.height / 2), line, 0.5);
    vertical.dispose();
    Graphics2D inside = (Graphics2D) g.create();
    inside.clip(area);
    for (InteractiveTrace trace : traces) trace.draw(inside, this);
    inside.dispose();
    for (Map.Entry<String, String> message : messages.entrySet()) {
      int width = metrics.stringWidth(message.getValue()) + 6;
      int x = message.getKey().charAt(1) == 'L' ? area.x + 3 : area.x + area.width - width - 3;
      int y = message.getKey().charAt(0) == 'T' ? area.y + 3 : area.y + area.height - line - 3;
      g.setColor(new Color(255, 255, 210));
      g.fillRect(x, y, width, line);
      g.setColor(Color.BLACK);
      g.drawRect(x, y, width, line);
      g.drawString(message.getValue(), x + 3, y + metrics.getAscent());
    }
  }

  private static String number(double value) { return String.format(Locale.ROOT, "%.1f", value); }

  /** Text at (x, y): starting at x (align 0), centred on it (0.5) or ending at it (1). */
  private static void text(Graphics2D g, String text, int x, int y, double align) {
    g.drawString(text, x - (int) (g.getFontMetrics().stringWidth(text) * align), y);
  }
}
