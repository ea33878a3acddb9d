package gui.panels;

import gui.states.MousePosState;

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
 * Front side of the remote. Only the background is drawn. The click areas come from the given
 * states.
 */
public class RemoteControlPanel extends JPanel {
  private static final String MainBGImage = "remote.png";
  private final Image myBackgroundImage;
  private final List<MousePosState> myMouseStates;

  public RemoteControlPanel(List<MousePosState> remoteStates) throws IOException {
    myBackgroundImage = ImageIO.read(new File("media/images/remote", MainBGImage));
    // The list is copied, so later changes to the caller's list do not affect this panel.
    myMouseStates = new LinkedList<>(remoteStates);

    // Установим размеры и запретим изменение размеров
    setPreferredSize(new Dimension(361, 200));
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());

    MousePosListener positionAdapter = new MousePosListener();
    this.addMouseListener(positionAdapter);
    this.addMouseMotionListener(positionAdapter);
  }

  @Override
  public void paint(Graphics g) {
    // States are not drawn here, only the background.
    g.drawImage(myBackgroundImage, 0, 0, 361, 200, null);
  }

  private class MousePosListener extends MouseAdapter implements MouseMotionListener {
    /**
     * Unlike the car panel there is no break: every state whose area holds the click reacts, so
     * overlapping areas all fire.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
      // Если клик совпал с одной из контрольных точек
      for (MousePosState state : myMouseStates) {
        // Найдем позицию
        if (state.isActiveOver(e.getPoint())) {
          // Найдена соответствующая точка, отреагируем на нее
          state.react();
        }
      }
    }

    public void mouseMoved(MouseEvent e) {
      // При наведении мышью на объект можно, например, сменить курсор
      // NB Данный метод вызывается каждый раз при перемещении мыши
      // В данном примере курсор меняется на "ладошку" при наведении на
      // область сближения.

      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); // Сброс курсора на обычный
      for (MousePosState state : myMouseStates) {
        if (state.isActiveOver(e.getPoint())) {
          setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
      }
    }

    public void mouseDragged(MouseEvent e) {

    }
  }
}
