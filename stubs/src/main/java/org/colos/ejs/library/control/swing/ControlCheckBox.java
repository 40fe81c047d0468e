// Stand-in for the EJS library's ControlCheckBox (org.colos.ejs.library.control.swing.ControlCheckBox): a check
// box that shows and sets a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(e -> act(properties.get("variable"), box.isSelected(), null));
  }

  public Object getObject() { return box; }

  @Override
  protected void set(String name, String value) {
    if (name.equals("selected")) box.setSelected(Boolean.parseBoolean(value));
    else super.set(name, value);
  }

  @Override
  protected void refresh() {
    super.refresh();
    box.setSelected(control.getBoolean(properties.get("variable")));
  }
}
