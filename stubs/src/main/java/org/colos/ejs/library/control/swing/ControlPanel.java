// Stand-in for the EJS library's ControlPanel (org.colos.ejs.library.control.swing.ControlPanel): a panel of a view.
package org.colos.ejs.library.control.swing;

import static java.lang.Integer.parseInt;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  @Override
  protected void set(String name, String value) {
    switch (name) {
      case "layout": panel.setLayout(layout(value)); break;
      // Any borderType value gives a lowered etched border in this stub, unlike EJS, which picks
      // the border from the value.
      case "borderType": panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)); break; // LOWERED_ETCHED
      case "border": // top,left,bottom,right
        String[] b = value.split(",");
        panel.setBorder(BorderFactory.createEmptyBorder(parseInt(b[0]), parseInt(b[1]), parseInt(b[2]), parseInt(b[3])));
        break;
      default: super.set(name, value);
    }
  }
}
