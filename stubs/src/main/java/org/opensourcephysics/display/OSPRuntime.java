// Stand-in for OSP's OSPRuntime (org.opensourcephysics.display.OSPRuntime): settings for the whole program.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class OSPRuntime {
  /** Whether to load OSP's translator, video, data and export tools: this runtime has none of them. */
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
  private static boolean launcherMode;

  /** The look and feel: CROSS_PLATFORM, SYSTEM, an installed one's name (Nimbus) or a class name.
   *  decorateWindows: frames and dialogs take their decorations from the look and feel. */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    String className = name;
    if (name.equals("CROSS_PLATFORM")) className = UIManager.getCrossPlatformLookAndFeelClassName();
    else if (name.equals("SYSTEM")) className = UIManager.getSystemLookAndFeelClassName();
    else for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
      if (info.getName().equals(name)) className = info.getClassName();
    try { UIManager.setLookAndFeel(className); }
    catch (ReflectiveOperationException | UnsupportedLookAndFeelException exc) {
      System.err.println("Look and feel not available: " + name);
    }
  }

  /** In launcher mode the program shares its JVM with a launcher: closing its window doesn't end it. */
  public static void setLauncherMode(boolean mode) { launcherMode = mode; }
  public static boolean isLauncherMode() { return launcherMode; }
}
