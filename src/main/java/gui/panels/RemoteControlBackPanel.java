/*
 * Draws the back side of the remote: either a menu view with the current title and item, or a
 * status view with lock, sound, shock and door icons. Every image is read by field initializers,
 * which run before the constructor body, so a missing file makes construction fail with
 * IOException; the constructor then fixes the size at 361×200 and registers the panel through
 * CarGui.setRemote. The IRemoteGui setters only store a value and call repaint, and paint picks
 * the view and images from those stored fields.
 */
package gui.panels;

import gui.IRemoteGui;
import gui.states.Transparency;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import main.CarGui;

public class RemoteControlBackPanel extends JPanel implements IRemoteGui {
  private static final String PATH = "media/images/remote/";
  private static final String MainBGImage = "remoteBack.png";
  private static final String navigationImage = "navigation.png";
  private static final String exitMode = "exitMode.png";
  private static final String mainMenu = "mainMenu.png";
  private static final String silentMenu = "silentMenu.png";
  private static final String sensorMenu = "sensorMenu.png";
  private static final String silentMode = "silentMode.png";
  private static final String sensorMode = "sensorMode.png";
  private static final String enableMode = "enableMode.png";
  private static final String disableMode = "disableMode.png";
  private static final String lowMode = "lowMode.png";
  private static final String middleMode = "middleMode.png";
  private static final String highMode = "highMode.png";
  private static final String lockON = "lockON.png";
  private static final String lockOFF = "lockOFF.png";
  private static final String soundON = "soundON.png";
  private static final String soundOFF = "soundOFF.png";
  private static final String kickON = "kickON.png";
  private static final String kickOFF = "kickOFF.png";
  private static final String doorsON = "doorsON.png";
  private static final String doorsOFF = "doorsOFF.png";

  private final Image myBackgroundImage = ImageIO.read(new File(PATH, MainBGImage));
  /**
   * Menu-mode background; pixels of the color (200, 20, 200), the same marker color CarPanel uses,
   * are made transparent.
   */
  private final Image myNavigationImage = Transparency.makeColorTransparent(ImageIO.read(new File(PATH, navigationImage)), new Color(200, 20, 200));

  // Заголовки меню
  private final Image mainMenuImage = ImageIO.read(new File(PATH, mainMenu));
  private final Image silentMenuImage = ImageIO.read(new File(PATH, silentMenu));
  private final Image sensorMenuImage = ImageIO.read(new File(PATH, sensorMenu));
  /**
   * Built after the three title images because field initializers run in source order; declared
   * earlier, it would hold nulls. Indices 0 main, 1 silent and 2 sensor menu are the valid
   * setMenuTitle values; others make paintTitle throw ArrayIndexOutOfBoundsException.
   */
  private final Image[] myTitles = {mainMenuImage, silentMenuImage, sensorMenuImage};

  /**
   * Menu item images read from per-menu subfolders; together with exitModeImage they fill myItems
   * in order, so setMenuItem indices 0–1 are main menu items, 2–3 silent menu, 4–6 sensor menu and
   * 7 exit.
   */
  private final Image silentModeImage = ImageIO.read(new File(PATH+"/mainMenu", silentMode));
  private final Image sensorModeImage = ImageIO.read(new File(PATH+"/mainMenu", sensorMode));
  private final Image enableModeImage = ImageIO.read(new File(PATH+"/silentMenu", enableMode));
  private final Image disableModeImage = ImageIO.read(new File(PATH+"/silentMenu", disableMode));
  private final Image lowModeImage = ImageIO.read(new File(PATH+"/sensorMenu", lowMode));
  private final Image middleModeImage = ImageIO.read(new File(PATH+"/sensorMenu", middleMode));
  private final Image highModeImage = ImageIO.read(new File(PATH+"/sensorMenu", highMode));
  private final Image exitModeImage = ImageIO.read(new File(PATH, exitMode));
  // Пункты меню
  private final Image[] myItems = {silentModeImage, sensorModeImage, enableModeImage,
                                   disableModeImage, lowModeImage, middleModeImage,
                                   highModeImage, exitModeImage};

  /**
   * Status icons come in ON/OFF pairs drawn at one shared spot, so the image for the current state
   * takes the place of the other.
   */
  private final Image lockONImage = ImageIO.read(new File(PATH+"/picts", lockON));
  private final Image lockOFFImage = ImageIO.read(new File(PATH+"/picts", lockOFF));
  private final Image soundONImage = ImageIO.read(new File(PATH+"/picts", soundON));
  private final Image soundOFFImage = ImageIO.read(new File(PATH+"/picts", soundOFF));
  private final Image kickONImage = ImageIO.read(new File(PATH+"/picts", kickON));
  private final Image kickOFFImage = ImageIO.read(new File(PATH+"/picts", kickOFF));
  private final Image doorsONImage = ImageIO.read(new File(PATH+"/picts", doorsON));
  private final Image doorsOFFImage = ImageIO.read(new File(PATH+"/picts", doorsOFF));

  /**
   * Initial status: unlocked, sound on, shock off, door open, status view rather than menu, first
   * title and first item.
   */
  private boolean myLockIsLocked = false;
  private boolean mySoundIsOn = true;
  private boolean myShockIsOn = false;
  private boolean myDoorIsOpened = true;

  private boolean myMenuState = false;
  private int myCurrentTitle = 0;
  private int myCurrentItem = 0;

  public RemoteControlBackPanel() throws IOException {
    // Установим размеры и запретим изменение размеров
    setPreferredSize(new Dimension(361, 200));
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());

    CarGui.setRemote(this);
  }

  @Override
  public void paint(Graphics g) {
    // In menu mode the status icons are not drawn at all, and in status mode the title and item
    // are not drawn; the stored values survive the switch.
    if (myMenuState) {
      g.drawImage(myNavigationImage, 0, 0, 361, 200, null);
      paintTitle(g);
      paintItem(g);
    } else {
      g.drawImage(myBackgroundImage, 0, 0, 361, 200, null);
      paintIcons(g);
    }
  }

  private void paintTitle(Graphics g) {
    // Placed at (68, 27) in natural size, so every title shares that top-left corner.
    g.drawImage(myTitles[myCurrentTitle], 361-293, 237-210,
                myTitles[myCurrentTitle].getWidth(null), myTitles[myCurrentTitle].getHeight(null),
                null);
  }

  private void paintItem(Graphics g) {
    // Placed at (71, 58) in natural size.
    g.drawImage(myItems[myCurrentItem], 361-290, 268-210,
                myItems[myCurrentItem].getWidth(null), myItems[myCurrentItem].getHeight(null),
                null);
  }

  private void paintIcons(Graphics g) {
    // Lock icon at (96, 62); the other icons go to sound (35, 58), shock (154, 43) and doors (200,
    // 30), each ON or OFF by its flag.
    if (myLockIsLocked) {
      g.drawImage(lockONImage, 361-265, 272-210,
              lockONImage.getWidth(null), lockONImage.getHeight(null),
              null);
    } else {
      g.drawImage(lockOFFImage, 361-265, 272-210,
              lockOFFImage.getWidth(null), lockOFFImage.getHeight(null),
              null);
    }
    if (mySoundIsOn) {
      g.drawImage(soundONImage, 361-326, 268-210,
              soundONImage.getWidth(null), soundONImage.getHeight(null),
              null);
    } else {
      g.drawImage(soundOFFImage, 361-326, 268-210,
              soundOFFImage.getWidth(null), soundOFFImage.getHeight(null),
              null);
    }
    if (myShockIsOn) {
      g.drawImage(kickONImage, 361-207, 253-210,
              kickONImage.getWidth(null), kickONImage.getHeight(null),
              null);
    } else {
      g.drawImage(kickOFFImage, 361-207, 253-210,
              kickOFFImage.getWidth(null), kickOFFImage.getHeight(null),
              null);
    }
    if (myDoorIsOpened) {
      g.drawImage(doorsONImage, 361-161, 240-210,
              doorsONImage.getWidth(null), doorsONImage.getHeight(null),
              null);
    } else {
      g.drawImage(doorsOFFImage, 361-161, 240-210,
              doorsOFFImage.getWidth(null), doorsOFFImage.getHeight(null),
              null);
    }
  }

  @Override
  public void setMode(boolean isMenu) {
    // repaint only queues a redraw, so paint reads this field later; the title and item are kept,
    // so entering menu mode shows the last ones set.
    myMenuState = isMenu;
    repaint();
  }

  @Override
  public void setMenuItem(int itemNum) {
    // No range check here: the value must be 0–7 by the next paint, since paintItem indexes
    // myItems with it.
    myCurrentItem = itemNum;
    repaint();
  }

  @Override
  public void setMenuTitle(int titleNum) {
    myCurrentTitle = titleNum;
    repaint();
  }

  @Override
  public void setLockState(boolean isLocked) {
    myLockIsLocked = isLocked;
    repaint();
  }

  @Override
  public void setSoundState(boolean isOn) {
    mySoundIsOn = isOn;
    repaint();
  }

  @Override
  public void setShockState(boolean isShocked) {
    myShockIsOn = isShocked;
    repaint();
  }

  @Override
  public void setDoorState(boolean isOpened) {
    myDoorIsOpened = isOpened;
    repaint();
  }
}
