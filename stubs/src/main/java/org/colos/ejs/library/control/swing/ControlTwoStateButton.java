// Stand-in for the EJS library's ControlTwoStateButton (org.colos.ejs.library.control.swing.ControlTwoStateButton):
// a button whose boolean variable picks its image and action.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private Icon imageOn, imageOff;
  private boolean on;

  public ControlTwoStateButton() {
    button.addActionListener(e -> act(null, null, properties.get(on ? "actionOn" : "actionOff")));
  }

  public Object getObject() { return button; }

  @Override
  protected void set(String name, String value) {
    if (name.equals("imageOn")) imageOn = icon(value);
    else if (name.equals("imageOff")) imageOff = icon(value);
    else super.set(name, value);
  }

  @Override
  protected void refresh() {
    super.refresh();
    on = control.getBoolean(properties.get("variable"));
    button.setIcon(on ? imageOn : imageOff);
  }
}
