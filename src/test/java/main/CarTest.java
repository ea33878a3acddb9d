/*
 * Checks while disarmed that the car panel shows a hand cursor over each click area, that each
 * click toggles the opening's picture and logs one line, that the ignition button swaps its label,
 * and that central-lock reports made on the car object reach the log. Every step runs through
 * Program, which waits for the engine to go idle before the assertions read the screen or the log.
 */
package main;

import static main.Program.BOOT;
import static main.Program.FRONT_DOOR;
import static main.Program.HOOD;
import static main.Program.REAR_DOOR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.panels.CarPanel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The openings, the ignition and the central lock report, while disarmed.
 */
class CarTest {
    @BeforeAll
    static void start() throws Exception {
        Program.start();
    }

    /**
     * Moves the mouse over the area first to check the hand cursor, then clicks twice; each click
     * must toggle the image at that point, and the open line must come before the close line.
     */
    private static void toggles(Point area, String image, String opened, String closed) {
        Program.mouse(CarPanel.class, MouseEvent.MOUSE_MOVED, area);
        assertEquals(Cursor.HAND_CURSOR, Program.find(CarPanel.class).getCursor().getType());

        Program.Watch watch = new Program.Watch();
        Program.clickCar(area);
        // carShows compares one pixel at the area with the top-left pixel of the image file, so
        // the point must fall where the drawn image has that colour.
        assertTrue(Program.carShows(image, area));
        Program.clickCar(area);
        assertFalse(Program.carShows(image, area));
        assertEquals(opened + "\n" + closed + "\n", watch.log());
    }

    @Test
    void aClickTogglesEachOpening() {
        toggles(FRONT_DOOR, "frontDoor.png", "Открыта передняя дверь", "Закрыта передняя дверь");
        toggles(REAR_DOOR, "rearDoor.png", "Открыта задняя дверь", "Закрыта задняя дверь");
        toggles(HOOD, "hood.png", "Открыт капот", "Закрыт капот");
        toggles(BOOT, "boot.png", "Открыт багажник", "Закрыт багажник");

        // Both doors open: every repaint draws the door patch over them.
        Program.clickCar(FRONT_DOOR);
        Program.clickCar(REAR_DOOR);
        assertTrue(Program.carShows("doors.png", new Point(571, 193)));
        Program.clickCar(FRONT_DOOR);
        Program.clickCar(REAR_DOOR);

        // A point outside every click area must bring back the default cursor.
        Program.mouse(CarPanel.class, MouseEvent.MOUSE_MOVED, new Point(10, 500));
        assertEquals(Cursor.DEFAULT_CURSOR, Program.find(CarPanel.class).getCursor().getType());
    }

    @Test
    void theIgnitionButtonTogglesItsLabelAndIsLogged() {
        Program.Watch watch = new Program.Watch();
        // The button is found by its current label, which the first click changes, so the same
        // reference is kept for the second click.
        AbstractButton button = Program.button("Включить зажигание");
        Program.click(button);
        assertEquals("Выключить зажигание", button.getText());
        Program.click(button);
        assertEquals("Включить зажигание", button.getText());
        assertEquals("Включено зажигание\nВыключено зажигание\n", watch.log());
    }

    @Test
    void theCentralLockReportIsLogged() {
        Program.Watch watch = new Program.Watch();
        // settle after each call lets each report be handled before the next one, which keeps the
        // two lines in this order.
        Program.CAR.setCentralLockState(true);
        Program.settle();
        Program.CAR.setCentralLockState(false);
        Program.settle();
        assertEquals("Закрыт центральный замок\nОткрыт центральный замок\n", watch.log());
    }
}
