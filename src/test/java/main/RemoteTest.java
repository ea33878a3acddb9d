/*
 * Walks the remote's menus with its three buttons and, after each press, checks the title and item
 * drawn on the remote's display; silent mode is checked by its icon and by whether arming still
 * plays a ding. Every test starts and ends with the remote out of the menu and disarmed, and only
 * the sensitivity choices may write to the log.
 */
package main;

import static main.Program.ITEM;
import static main.Program.LEFT;
import static main.Program.MIDDLE;
import static main.Program.RIGHT;
import static main.Program.SOUND;
import static main.Program.TITLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The remote's menu, silent mode and the sensitivity, from the remote's buttons.
 */
class RemoteTest {
    @BeforeAll
    static void start() throws Exception {
        Program.start();
    }

    /** Presses the button and checks the menu's title and item, named under media/images/remote. */
    private static void shows(Point button, String title, String item) {
        Program.press(button);
        // The image name is the failure message, so a failing step shows which picture was
        // missing.
        assertTrue(Program.remoteShows(title, TITLE), title);
        assertTrue(Program.remoteShows(item, ITEM), item);
    }

    @Test
    void theMenuOpensStepsAndExits() {
        Program.Watch watch = new Program.Watch();
        assertFalse(Program.inMenu());
        shows(MIDDLE, "mainMenu.png", "mainMenu/silentMode.png");
        assertTrue(Program.inMenu());
        shows(RIGHT, "mainMenu.png", "mainMenu/sensorMode.png");
        shows(RIGHT, "mainMenu.png", "exitMode.png");
        shows(RIGHT, "mainMenu.png", "mainMenu/silentMode.png");
        // The left button does nothing inside the menu: the title and item stay the same.
        shows(LEFT, "mainMenu.png", "mainMenu/silentMode.png");
        shows(RIGHT, "mainMenu.png", "mainMenu/sensorMode.png");
        shows(RIGHT, "mainMenu.png", "exitMode.png");
        // Choosing the exit item closes the menu.
        Program.press(MIDDLE);
        assertFalse(Program.inMenu());
        // Walking the menus writes nothing to the log.
        assertEquals("", watch.log());
    }

    @Test
    void theSubmenusStepInARingAndTheirExitGoesBack() {
        Program.Watch watch = new Program.Watch();
        Program.press(MIDDLE);
        // The silent submenu opens on disableMode here, not on enableMode, which comes first in
        // its ring.
        shows(MIDDLE, "silentMenu.png", "silentMenu/disableMode.png");
        shows(RIGHT, "silentMenu.png", "exitMode.png");
        shows(RIGHT, "silentMenu.png", "silentMenu/enableMode.png");
        shows(RIGHT, "silentMenu.png", "silentMenu/disableMode.png");
        shows(RIGHT, "silentMenu.png", "exitMode.png");
        shows(MIDDLE, "mainMenu.png", "mainMenu/silentMode.png");
        shows(RIGHT, "mainMenu.png", "mainMenu/sensorMode.png");
        // The sensor submenu opens on middleMode, the level that the other tests leave set.
        shows(MIDDLE, "sensorMenu.png", "sensorMenu/middleMode.png");
        shows(RIGHT, "sensorMenu.png", "sensorMenu/highMode.png");
        shows(RIGHT, "sensorMenu.png", "exitMode.png");
        shows(RIGHT, "sensorMenu.png", "sensorMenu/lowMode.png");
        shows(RIGHT, "sensorMenu.png", "sensorMenu/middleMode.png");
        shows(RIGHT, "sensorMenu.png", "sensorMenu/highMode.png");
        shows(RIGHT, "sensorMenu.png", "exitMode.png");
        // Each submenu's exit returns to the main-menu item that opened it.
        shows(MIDDLE, "mainMenu.png", "mainMenu/sensorMode.png");
        // Steps to the exit item and chooses it, leaving the menu for the next test.
        Program.press(RIGHT);
        Program.press(MIDDLE);
        assertFalse(Program.inMenu());
        assertEquals("", watch.log());
    }

    @Test
    void silentModeTurnsTheSoundIconAndTheDingOff() {
        // Opens the main menu and the silent submenu, then steps from disableMode past exitMode to
        // enableMode.
        Program.press(MIDDLE);
        Program.press(MIDDLE);
        Program.press(RIGHT);
        shows(RIGHT, "silentMenu.png", "silentMenu/enableMode.png");
        Program.press(MIDDLE);
        assertTrue(Program.remoteShows("picts/soundOFF.png", SOUND));
        Program.Watch silent = new Program.Watch();
        Program.press(RIGHT);
        // With silent mode on, arming gives only the beep and no ding.
        assertEquals(List.of("oneBeep.mp3"), silent.sounds(1));
        Program.press(LEFT);

        Program.press(MIDDLE);
        // The submenu now opens on enableMode, so one step reaches disableMode.
        shows(MIDDLE, "silentMenu.png", "silentMenu/enableMode.png");
        shows(RIGHT, "silentMenu.png", "silentMenu/disableMode.png");
        Program.press(MIDDLE);
        assertTrue(Program.remoteShows("picts/soundON.png", SOUND));
        Program.Watch loud = new Program.Watch();
        Program.press(RIGHT);
        assertEquals(List.of("ding.mp3", "oneBeep.mp3"), loud.sounds(2));
        // Disarm, leaving sound on for the other tests.
        Program.press(LEFT);
    }

    @Test
    void aChosenSensitivityIsLogged() {
        Program.Watch watch = new Program.Watch();
        // Each choice writes exactly one log line, and the last choice restores middle, the level
        // the other tests expect.
        Program.chooseSensitivity("sensorMenu/lowMode.png");
        Program.chooseSensitivity("sensorMenu/highMode.png");
        Program.chooseSensitivity("sensorMenu/middleMode.png");
        assertEquals("Уровень чувствительности установлен слабым\n"
                + "Уровень чувствительности установлен сильным\n"
                + "Уровень чувствительности установлен средним\n", watch.log());
        assertFalse(Program.inMenu());
    }
}
