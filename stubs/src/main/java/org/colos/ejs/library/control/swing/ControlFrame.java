// Stand-in for the EJS library's ControlFrame (org.colos.ejs.library.control.swing.ControlFrame): a window of a view.
package org.colos.ejs.library.control.swing;

import static java.lang.Integer.parseInt;

import java.awt.Component;

import javax.swing.JFrame;

import org.opensourcephysics.display.OSPRuntime;

public class ControlFrame extends ControlWindow {
  private final JFrame frame = new JFrame();

  public Object getObject() { return frame; }

  public Component getComponent() { return frame.getContentPane(); }

  @Override
  protected void set(String name, String value) {
    switch (name) {
      case "title": frame.setTitle(value); break;
      case "layout": frame.getContentPane().setLayout(layout(value)); break;
      case "location": frame.setLocation(location(value)); break;
      case "size":
        String[] size = value.split(",");
        frame.setSize(parseInt(size[0]), parseInt(size[1]));
        break;
      case "exit": // closing ends the program, but in launcher mode only closes
        boolean exit = Boolean.parseBoolean(value) && !OSPRuntime.isLauncherMode();
        frame.setDefaultCloseOperation(exit ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
        break;
      default: super.set(name, value);
    }
  }
}
