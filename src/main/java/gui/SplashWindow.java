/*
 * Keeps at most one splash window in a static field, which splash fills and disposeSplash clears,
 * and shows error dialogs independently of that window.
 */
package gui;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;

/**
 * Undecorated start-up window with one image, and the error message for a failed start-up.
 */
public class SplashWindow {
  /**
   * Null before the first splash and after disposeSplash, which is what lets a repeated
   * disposeSplash do nothing.
   */
  private static JWindow mySplash;

  /**
   * Shows the image centred on the screen; ImageIcon waits until the image is loaded.
   */
  public static void splash(Image image) {
    mySplash = new JWindow();
    mySplash.add(new JLabel(new ImageIcon(image)));
    mySplash.pack();
    mySplash.setLocationRelativeTo(null);
    mySplash.setVisible(true);
  }

  /**
   * Does nothing when the splash is already gone.
   */
  public static void disposeSplash() {
    if (mySplash != null) {
      mySplash.dispose();
      mySplash = null;
    }
  }

  public static void displayMessage(String message, String title) {
    // A null parent centres the dialog on the screen, and the modal call returns only when the
    // user closes it.
    JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
  }
}
