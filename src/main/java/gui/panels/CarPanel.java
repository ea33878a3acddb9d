package gui.panels;

import gui.states.MousePosState;
import gui.states.Transparency;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Car picture. It draws the background and then every activated state, plus a door patch when
 * exactly two doors are open.
 */
public class CarPanel extends JPanel {
  private static final String MainBGImage = "main.png";
  private final Image myBackgroundImage;
  private final List<MousePosState> myMouseStates;
  private final MousePosState myBlinkingLampState;
  private Image myDoorPatchImage = ImageIO.read(new File("media/images", "doors.png"));
  private int myNumDoorsOpen;

  private BlinkerThread myBlinkerThread;

  public CarPanel(List<MousePosState> carStates, MousePosState blinkingLampState) throws IOException {
    myBackgroundImage = ImageIO.read(new File("media/images", MainBGImage));
    myMouseStates = new LinkedList<>(carStates);
    myBlinkingLampState = blinkingLampState;

    // Такой цвет используется для отметки прозрачности
    myDoorPatchImage = Transparency.makeColorTransparent(myDoorPatchImage, new Color(200, 20, 200));
    MousePosListener positionAdapter = new MousePosListener();
    this.addMouseListener(positionAdapter);
    this.addMouseMotionListener(positionAdapter);

    new Thread(myBlinkerThread).start();

    // Установим размеры и запретим изменение размеров
    setPreferredSize(new Dimension(800, 536));
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
  }

  /**
   * stop() sets the old blinker's counter to zero, so it ends after its current cycle. The new
   * blinker then starts with its own count.
   */
  public void blink(int times) {
    if (myBlinkerThread != null) {
      myBlinkerThread.stop();
    }
    myBlinkerThread = new BlinkerThread(times);
    new Thread(myBlinkerThread).start();
  }

  public void startBlinking() {
    // Blinks for 99 cycles.
    blink(99);
  }

  @Override
  public void paint(Graphics g) {
    g.drawImage(myBackgroundImage, 0, 0, 800, 536, null);
    for (MousePosState state : myMouseStates) {
      if (state.isActivated()) {
        state.drawImage(g);
      }
    }
    // The patch goes at (491, 133) and only when exactly two doors are activated.
    if (myNumDoorsOpen == 2) {
      g.drawImage(myDoorPatchImage, 491, 133, myDoorPatchImage.getWidth(null), myDoorPatchImage.getHeight(null), null);
    }
  }

  private class MousePosListener extends MouseAdapter implements MouseMotionListener {
    @Override
    public void mouseClicked(MouseEvent e) {
      // Если клик совпал с одной из контрольных точек
      for (MousePosState state : myMouseStates) {
        // Найдем позицию
        if (state.isActiveOver(e.getPoint())) {
          // Найдена соответствующая точка, отреагируем на нее
          state.react();
          // Only the first state under the click reacts, because of the break. Here the count is
          // the last recount plus or minus this door. At 2 the door is drawn still instead of animated.
          if (state.isDoor() && state.isActivated()) {
            myNumDoorsOpen++;
          } else if (state.isDoor()) {
            myNumDoorsOpen--;
          }
          if (myNumDoorsOpen == 2 && state.isDoor()) {
            state.drawImage(getGraphics());
          } else {
            state.animate(getGraphics());
          }
          break;
        }
      }
      // Перерисуем все, на всякий случай
      myNumDoorsOpen = 0;
      for (MousePosState state : myMouseStates) {
        if (state.isActivated()) {
          if (state.isDoor()) {
            myNumDoorsOpen++;
          }
          state.drawImage(getGraphics());
        }
      }
      if (myNumDoorsOpen == 2) {
        getGraphics().drawImage(myDoorPatchImage, 491, 133, myDoorPatchImage.getWidth(null), myDoorPatchImage.getHeight(null), null);
      }
    }

    public void mouseMoved(MouseEvent e) {
      // При наведении мышью на объект можно, например, сменить курсор
      // NB Данный метод вызывается каждый раз при перемещении мыши
      // В данном примере курсор меняется на "ладошку" при наведении на
      // область сближения.

      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); // Сброс курсора на обычный
      // There is no break: the hand cursor appears if any state's area is under the pointer.
      for (MousePosState state : myMouseStates) {
        if (state.isActiveOver(e.getPoint())) {
          setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
      }
    }

    public void mouseDragged(MouseEvent e) {

    }
  }

  private class BlinkerThread implements Runnable {
    private volatile int myCounter;

    public BlinkerThread(int times) {
      myCounter = times;
    }

    public void stop() {
      myCounter = 0;
    }

    @Override
    public void run() {
      // Each cycle toggles the lamp twice, so it ends in the state it started in.
      while (myCounter > 0) {
        myBlinkingLampState.react();
        myBlinkingLampState.animate(getGraphics());
        myBlinkingLampState.react();
        myBlinkingLampState.animate(getGraphics());
        myCounter--;
      }
    }
  }
}
