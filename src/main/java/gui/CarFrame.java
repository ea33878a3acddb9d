/*
 * Builds the main simulator window: a car picture panel above a read-only event log and three
 * buttons that drive the given ICar. The constructor wires these, packs, fixes the size and
 * centers the window, exiting with status -1 after an error dialog if the car images fail to load.
 * Afterwards callers append log lines with addToLog and flash the lamp through blink and
 * startBlinking, which forward to the CarPanel.
 */
package gui;

import car.ICar;

import gui.panels.CarPanel;
import gui.states.MousePosState;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

import main.CarGui;

public class CarFrame extends JFrame {
  private CarPanel myCarPanel;
  private final ICar myCar;

  private final JTextArea myConsole = new JTextArea("Журнал событий:\n");

  public CarFrame(ICar car, List<MousePosState> carStates, MousePosState blinkingLampState) {
    super("Электронная автомобильная сигнализационная система");
    //Устанавливаем действие при закрытии окна
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);

    myCar = car;
    CarGui.getInstance(this);

    myConsole.setEditable(false);
    //Создаем и инициализируем кнопку
    JButton startButton;
    JButton lightForceButton;
    JButton strongForceButton;

    Box panelForButtons = new Box(BoxLayout.Y_AXIS);
    startButton = new JButton(new AbstractAction("Включить зажигание") { // Anonymous class creation
      // Per-button toggle state; it starts false, so the first click switches the ignition on and
      // relabels the button to offer switching it off.
      private boolean isOn = false;

      @Override
      public void actionPerformed(ActionEvent e) {
        if (isOn) {
          isOn = false;
          this.putValue(NAME, "Включить зажигание");
        } else {
          isOn = true;
          this.putValue(NAME, "Выключить зажигание");
        }
        // Sent after relabeling, so the label names the action of the next click.
        myCar.setIgnitionState(isOn);
      }
    });
    startButton.setAlignmentX(JButton.CENTER_ALIGNMENT); //Устанавливаем по центру фрейма
    startButton.setAlignmentY(JButton.CENTER_ALIGNMENT);
    lightForceButton = new JButton(new AbstractAction("Слабый удар") {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Создаем слабое сотрясение
        myCar.setShock(true);
      }
    });
    lightForceButton.setAlignmentX(JButton.CENTER_ALIGNMENT); //Устанавливаем по центру фрейма
    lightForceButton.setAlignmentY(JButton.CENTER_ALIGNMENT);
    // The weak-shock button passes true to setShock and this one passes false; the flag is the
    // only difference between them.
    strongForceButton = new JButton(new AbstractAction("Сильный удар") {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Создаем сильное сотрясение
        myCar.setShock(false);
      }
    });
    strongForceButton.setAlignmentX(JButton.CENTER_ALIGNMENT); //Устанавливаем по центру фрейма
    strongForceButton.setAlignmentY(JButton.CENTER_ALIGNMENT);

    panelForButtons.add(startButton);
    panelForButtons.add(lightForceButton);
    panelForButtons.add(strongForceButton);

    Box controlPanel = new Box(BoxLayout.X_AXIS);
    JScrollPane consoleScrollPane = new JScrollPane(myConsole, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    consoleScrollPane.setAutoscrolls(true);
    controlPanel.add(consoleScrollPane);
    controlPanel.add(Box.createHorizontalStrut(10));
    controlPanel.add(panelForButtons);
    controlPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED));

    Box mainPanel = new Box(BoxLayout.Y_AXIS);

    // myCarPanel is assigned inside the try, so it is not final; on IOException the dialog is
    // shown and the process exits, so the add below never receives a null panel.
    try {
      myCarPanel = new CarPanel(carStates, blinkingLampState);
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this,
              "Cannot load images for car panel!",
              "Error while loading",
              JOptionPane.ERROR_MESSAGE);
      System.exit(-1);
    }
    mainPanel.add(myCarPanel);
    mainPanel.add(controlPanel);

    this.add(mainPanel);
    // pack must come before the centering below, because the frame's width and height are zero
    // until pack sizes it.
    this.pack();
    this.setResizable(false);

    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    // Half the spare screen space on each axis: a 1920×1080 screen and an 820×700 frame give
    // position (550, 190).
    this.setLocation((screenDim.width-getWidth())/2, //Выравнивание по центру
            (screenDim.height-getHeight())/2);
  }

  public void addToLog(String message) {
    myConsole.append(message + "\n");
  }

  /**
   * Forwards to CarPanel, which stops any running blink cycle and starts a new thread flashing the
   * lamp the given number of times.
   */
  public void blink(int times) {
    myCarPanel.blink(times);
  }

  /**
   * Same as blink(99), so the lamp flashes 99 times unless a later blink call stops it.
   */
  public void startBlinking() {
    myCarPanel.startBlinking();
  }
}
