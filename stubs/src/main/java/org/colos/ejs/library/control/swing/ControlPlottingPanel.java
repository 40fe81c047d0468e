// Stand-in for the EJS library's ControlPlottingPanel (org.colos.ejs.library.control.swing.ControlPlottingPanel):
// a plot with its traces.
package org.colos.ejs.library.control.swing;

import static java.lang.Boolean.parseBoolean;
import static java.lang.Double.parseDouble;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public Object getObject() { return panel; }

  @Override
  protected void set(String name, String value) {
    switch (name) {
      case "autoscaleX": panel.autoscaleX = parseBoolean(value); break;
      case "autoscaleY": panel.autoscaleY = parseBoolean(value); break;
      case "minimumX": panel.minimumX = parseDouble(value); break;
      case "maximumX": panel.maximumX = parseDouble(value); break;
      case "minimumY": panel.minimumY = parseDouble(value); break;
      case "maximumY": panel.maximumY = parseDouble(value); break;
      case "title": panel.title = value; break;
      case "titleX": panel.titleX = value; break;
      case "titleY": panel.titleY = value; break;
      case "TRmessage": case "BLmessage": case "BRmessage": panel.messages.put(name.substring(0, 2), value); break;
      default: super.set(name, value);
    }
    panel.repaint();
  }
}
