// Stand-in for the EJS library's LauncherApplet (org.colos.ejs.library.LauncherApplet): the base of a model's applet.
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

public class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  /** The Frame that holds this applet, or null. */
  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /** Puts the content of the model's window into this applet; the window itself stays hidden. */
  public void captureWindow(Model model, String windowName) {
    EjsControl view = (EjsControl) model._getView();
    ((ControlWindow) view.getElement(windowName)).capture();
    getContentPane().add(view.getComponent(windowName));
    validate();
  }
}
