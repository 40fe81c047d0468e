// Stand-in for the EJS library's ControlLabel (org.colos.ejs.library.control.swing.ControlLabel): a text label.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public Object getObject() { return label; }

  @Override
  protected void set(String name, String value) {
    if (name.equals("text")) label.setText(value);
    else super.set(name, value);
  }
}
