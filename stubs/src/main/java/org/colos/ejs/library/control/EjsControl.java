// Stand-in for the EJS library's EjsControl (org.colos.ejs.library.control.EjsControl): a view's elements,
// the values of the model's variables that they show, and the methods that they call.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPopupMenu;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public abstract class EjsControl {
  /** The value of one of the view's variables. */
  public interface Value {
    Object getObject();
  }

  static int defaultScreen;
  private final Simulation simulation;
  private final String replaceName;
  private final Map<String, Object> targets = new HashMap<>(), values = new HashMap<>();
  private final Map<String, String> listeners = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;

  /** The element named replaceName is never shown as a window: its content is for the caller to place.
   *  No element here opens a dialog, so replaceOwnerFrame has nothing to own. */
  public EjsControl(Simulation simulation, String replaceName, Frame replaceOwnerFrame) {
    this.simulation = simulation;
    this.replaceName = replaceName;
  }

  /** The screen, by number, that the windows are placed on. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void initialize() {
    // Nothing to prepare before the elements come
  }

  /** While false, changes made in a control don't reach the model. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) {
    // No element here loads anything from a user codebase: nothing to do
  }

  public abstract void read(String variable);

  public abstract void propagateValues();

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  public void reset() { resetTraces(); }

  public void resetTraces() {
    for (ControlElement element : elements.values())
      if (element.getObject() instanceof InteractiveTrace) ((InteractiveTrace) element.getObject()).clear();
  }

  /** Disposes the view's windows. */
  public void dispose() {
    for (ControlElement element : elements.values())
      if (element.getObject() instanceof Window) ((Window) element.getObject()).dispose();
  }

  /** A right-click on a plot offers its description. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values())
      if (element.getObject() instanceof PlottingPanel2D) {
        JPopupMenu menu = new JPopupMenu();
        menu.add("Description").addActionListener(e -> simulation.showDescription());
        ((PlottingPanel2D) element.getObject()).setComponentPopupMenu(menu);
      }
  }

  public void addListener(String variable, String method) { listeners.put(variable, method); }
  public void apply(String variable) { read(variable); }
  public void updateAfterModelAction() { simulation.update(); }

  public int getInt(String variable) { return ((Number) values.get(variable)).intValue(); }
  public double getDouble(String variable) { return ((Number) values.get(variable)).doubleValue(); }
  public boolean getBoolean(String variable) { return (Boolean) values.get(variable); }
  public Value getValue(String variable) { return () -> values.get(variable); }
  public void setValue(String variable, Object value) { values.put(variable, value); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    if (name.equals(replaceName)) ((ControlWindow) element).capture();
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }
  public Component getComponent(String name) { return elements.get(name).getComponent(); }

  /** A user's change in an element: store the value, run the variable's listener, then the methods given. */
  void userChange(String variable, Object value, String... methods) {
    if (variable != null) values.put(variable, value);
    if (!updateSimulation) return;
    if (listeners.containsKey(variable)) invoke(listeners.get(variable));
    for (String method : methods) if (method != null) invoke(method);
  }

  /** Runs "target.method()", "method()" or "method(\"arg\")"; with no target, on this control. */
  Object invoke(String method) {
    int open = method.indexOf('('), dot = method.lastIndexOf('.', open);
    Object target = dot < 0 ? this : targets.get(method.substring(0, dot));
    String name = method.substring(dot + 1, open), arg = method.substring(open + 1, method.lastIndexOf(')')).replace("\"", "");
    try {
      if (arg.isEmpty()) return target.getClass().getMethod(name).invoke(target);
      return target.getClass().getMethod(name, String.class).invoke(target, arg);
    }
    catch (InvocationTargetException exc) { throw new RuntimeException(method, exc.getCause()); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException(method, exc); }
  }
}
