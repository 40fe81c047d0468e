// Stand-in for the EJS library's ControlTrace (org.colos.ejs.library.control.displayejs.ControlTrace): a trace
// in a plot that takes the points of two array variables at each update.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();

  public Object getObject() { return trace; }

  @Override
  protected void set(String name, String value) {
    switch (name) {
      case "parent": ((PlottingPanel2D) control.getElement(value).getObject()).addTrace(trace); break;
      case "connected": trace.connected = Boolean.parseBoolean(value); break;
      case "norepeat": trace.norepeat = Boolean.parseBoolean(value); break;
      case "style": trace.post = value.equals("POST"); break;
      case "markersize": trace.markerSize = Integer.parseInt(value); break;
      case "color": trace.color = color(value); break;
      case "secondaryColor": trace.secondaryColor = color(value); break;
      case "stroke": trace.stroke = Float.parseFloat(value); break;
      default: // x, y and clearAtInput are read at each update; elementposition is not needed here
    }
  }

  @Override
  protected void refresh() {
    if (Boolean.parseBoolean(properties.get("clearAtInput"))) trace.clear();
    double[] x = (double[]) control.getValue(properties.get("x")).getObject();
    double[] y = (double[]) control.getValue(properties.get("y")).getObject();
    for (int i = 0; i < x.length; i++) trace.addPoint(x[i], y[i]);
  }
}
