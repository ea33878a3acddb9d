/*
 * Builds the always-on-top remote control window: the clickable front panel fed with the given
 * mouse states stacked above the back status panel, in two equal GridLayout rows. If either
 * panel's images fail to load, it reports a message through SplashWindow, prints the stack trace
 * and exits with status -2. The window is then packed, fixed in size and centered on screen.
 */
package gui;

import gui.panels.RemoteControlBackPanel;
import gui.panels.RemoteControlPanel;
import gui.states.MousePosState;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class RemoteFrame extends JFrame {

  public RemoteFrame(List<MousePosState> mouseStates) {
    super("Пульт управления");
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);

    // Placeholder panels keep both variables definitely assigned for the compiler, which does not
    // know that System.exit ends the catch branches.
    JPanel remotePanel = new JPanel();
    JPanel remoteBackPanel = new JPanel();
    try {
      remotePanel = new RemoteControlPanel(mouseStates);
    } catch (IOException e) {
      SplashWindow.displayMessage("Cannot load images for front-side remote panel!", "Error while loading");
      e.printStackTrace();
      System.exit(-2);
    }
    try {
      remoteBackPanel = new RemoteControlBackPanel();
    } catch (IOException e) {
      SplashWindow.displayMessage("Cannot load images for back-side remote panel!", "Error while loading");
      e.printStackTrace();
      System.exit(-2);
    }

    JPanel mainPanel = new JPanel(new GridLayout(2,1));

    mainPanel.add(remotePanel);
    mainPanel.add(remoteBackPanel);

    this.add(mainPanel);
    this.pack();
    this.setAlwaysOnTop(true);
    this.setResizable(false);

    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((screenDim.width-getWidth())/2, //Выравнивание по центру
            (screenDim.height-getHeight())/2);
  }
}
