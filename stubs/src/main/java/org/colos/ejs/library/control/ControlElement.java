// Stand-in for the EJS library's ControlElement (org.colos.ejs.library.control.ControlElement): one element
// of a view, set up by named properties.
package org.colos.ejs.library.control;

import static java.lang.Integer.parseInt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public abstract class ControlElement {
  protected EjsControl control;
  protected final Map<String, String> properties = new LinkedHashMap<>();

  public abstract Object getObject();

  public Component getComponent() { return (Component) getObject(); }

  /** A value in %...% is an expression, taken anew at each update. */
  public ControlElement setProperty(String name, String value) {
    properties.put(name, value);
    if (!value.startsWith("%")) set(name, value);
    return this;
  }

  /** Applies a property: each element takes its own and hands the common ones on to this. */
  protected void set(String name, String value) {
    JComponent component = (JComponent) getComponent();
    switch (name) {
      case "parent":
        String position = properties.get("position"); // north, south, east, west or center
        ((Container) control.getComponent(value)).add(component,
            position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1));
        break;
      case "tooltip": component.setToolTipText(value); break;
      case "foreground": component.setForeground(color(value)); break;
      case "background": component.setBackground(color(value)); break;
      default: // read when needed (position, variables, actions), or not needed here (waitForReset, majorTicksX/Y)
    }
  }

  /** At each update: the expressions' values; the elements that show a variable take it too. */
  protected void refresh() {
    for (Map.Entry<String, String> property : properties.entrySet())
      if (property.getValue().startsWith("%"))
        set(property.getKey(), String.valueOf(control.invoke(property.getValue().replace("%", ""))));
  }

  /** A user's change: stores the value, runs the variable's listener, the action and the second action. */
  protected void act(String variable, Object value, String action) {
    control.userChange(variable, value, action, properties.get("_ejs_SecondAction_"));
  }

  /** A colour by its name in java.awt.Color. */
  protected static Color color(String name) {
    try { return (Color) Color.class.getField(name).get(null); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("No colour " + name); }
  }

  /** An icon on the class path. */
  protected static ImageIcon icon(String path) { return new ImageIcon(ControlElement.class.getResource(path)); }

  /** "border", "BORDER:h,v", "FLOW:left,h,v" or "GRID:rows,cols,h,v". */
  protected static LayoutManager layout(String value) {
    String[] p = value.split("[:,]");
    switch (p[0].toUpperCase()) {
      case "FLOW": return new FlowLayout(Arrays.asList("left", "center", "right").indexOf(p[1]), parseInt(p[2]), parseInt(p[3]));
      case "GRID": return new GridLayout(parseInt(p[1]), parseInt(p[2]), parseInt(p[3]), parseInt(p[4]));
      default: return p.length > 1 ? new BorderLayout(parseInt(p[1]), parseInt(p[2])) : new BorderLayout();
    }
  }

  /** "x,y" on the default screen. */
  protected static Point location(String value) {
    String[] xy = value.split(",");
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.defaultScreen >= 0 && EjsControl.defaultScreen < screens.length ? EjsControl.defaultScreen : 0;
    Rectangle bounds = screens[screen].getDefaultConfiguration().getBounds();
    return new Point(bounds.x + parseInt(xy[0]), bounds.y + parseInt(xy[1]));
  }
}
