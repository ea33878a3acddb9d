/*
 * JUnit 5 tests that drive the running program through Program's helpers and check the appended
 * log text, the sounds heard, the lamp blinks counted on screen and the icons on the remote. All
 * test classes share one program started once, so state carries over from test to test. A test
 * that changes the sensitivity chooses the middle level again before it ends, because the others
 * take that level as given.
 */
package main;

import static main.Program.BOOT;
import static main.Program.DOORS;
import static main.Program.FRONT_DOOR;
import static main.Program.HOOD;
import static main.Program.LEFT;
import static main.Program.LOCK;
import static main.Program.MIDDLE;
import static main.Program.RIGHT;
import static main.Program.SHOCK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * From the remote's buttons and the car window: arming, disarming, the search, the
 * intrusion alarm and the shocks by sensitivity. Each test leaves the car disarmed and closed.
 */
class AlarmTest {
    /**
     * Each expected log line ends in a newline, since Watch.log compares the appended text
     * exactly.
     */
    private static final String UNLOCK = "Отпереть центральный замок\n";
    private static final String BLOCK = "Заблокировать двигатель\n";
    private static final String UNBLOCK = "Разблокировать двигатель\n";

    @BeforeAll
    static void start() throws Exception {
        Program.start();
    }

    private static void shock(boolean isLight) {
        Program.click(Program.button(isLight ? "Слабый удар" : "Сильный удар"));
    }

    /**
     * Disarming from ALARM: one press produces both log lines in this order and two sounds. The
     * second watch, made after the disarm, then checks that no further sound starts and that the
     * shock icon has been reset.
     */
    private static void disarmsFromTheAlarm() {
        Program.Watch watch = new Program.Watch();
        Program.press(LEFT);
        assertEquals(UNLOCK + UNBLOCK, watch.log());
        List<String> sounds = watch.sounds(2);
        // containsAll instead of equals, because sounds also returns anything that started in its
        // extra 300 ms pause.
        assertTrue(sounds.containsAll(List.of("ding.mp3", "fourBeeps.mp3")), sounds::toString);
        Program.Watch quiet = new Program.Watch();
        Program.pause(1500);
        // sounds(0) returns after its own 300 ms pause, so this covers about 1.8 s from the
        // creation of quiet.
        assertEquals(List.of(), quiet.sounds(0));
        assertTrue(Program.remoteShows("picts/kickOFF.png", SHOCK));
    }

    @Test
    void theRightButtonArmsWhenAllIsClosed() {
        // countBlinks runs before the press, so every blink the press causes falls inside the
        // count.
        Program.Watch watch = new Program.Watch().countBlinks();
        Program.press(RIGHT);
        assertEquals("Запереть центральный замок\n", watch.log());
        assertEquals(List.of("ding.mp3", "oneBeep.mp3"), watch.sounds(2));
        // blinks(true) waits until the lamp has been dark for a second, so the whole signal is
        // counted.
        assertEquals(1, watch.blinks(true));
        assertTrue(Program.remoteShows("picts/lockON.png", LOCK));
        assertTrue(Program.remoteShows("picts/doorsOFF.png", DOORS));
        // Disarm again so that the next test starts disarmed.
        Program.press(LEFT);
    }

    @Test
    void armingIsRefusedWhileAnythingIsOpen() {
        Program.press(RIGHT);
        // Arming and disarming first makes the door icon show closed, so the doorsON check below
        // can pass only because of the refused arming.
        Program.press(LEFT); // the remote now shows the doors closed
        Program.clickCar(BOOT);
        Program.Watch watch = new Program.Watch().countBlinks();
        Program.press(RIGHT);
        assertEquals(List.of("ding.mp3", "threeBeeps.mp3"), watch.sounds(2));
        // A refusal gives three blinks, against one for arming in the test above.
        assertEquals(3, watch.blinks(true));
        assertTrue(Program.remoteShows("picts/doorsON.png", DOORS));
        assertTrue(Program.remoteShows("picts/lockOFF.png", LOCK));
        Program.clickCar(BOOT);
        Program.clickCar(HOOD);
        Program.clickCar(HOOD);
        // Opening the hood after the refusal logs only its own lines and no engine-block line,
        // which opening while armed would add.
        assertEquals("Закрыт багажник\nОткрыт капот\nЗакрыт капот\n", watch.log()); // not armed
    }

    @Test
    void theLeftButtonDisarms() {
        Program.press(RIGHT);
        Program.Watch watch = new Program.Watch().countBlinks();
        Program.press(LEFT);
        assertEquals(UNLOCK, watch.log());
        assertEquals(List.of("ding.mp3", "twoBeeps.mp3"), watch.sounds(2));
        assertEquals(2, watch.blinks(true));
        assertTrue(Program.remoteShows("picts/lockOFF.png", LOCK));
        assertTrue(Program.remoteShows("picts/kickOFF.png", SHOCK));
    }

    @Test
    void theMiddleButtonWhileArmedSearchesForTheCar() {
        Program.press(RIGHT);
        Program.Watch watch = new Program.Watch().countBlinks();
        Program.press(MIDDLE);
        assertEquals(List.of("oneBeep.mp3"), watch.sounds(1));
        // The search gives ten blinks, the same count as a strong shock at low sensitivity.
        assertEquals(10, watch.blinks(true));
        // While armed, the middle button searches instead of opening the menu.
        assertFalse(Program.inMenu());
        Program.press(LEFT);
    }

    @Test
    void openingAnythingWhileArmedRaisesTheAlarmUntilDisarmed() {
        Program.press(RIGHT);
        Program.Watch watch = new Program.Watch().countBlinks();
        Program.clickCar(FRONT_DOOR);
        assertEquals("Открыта передняя дверь\n" + BLOCK, watch.log());
        assertEquals(List.of("alarm.mp3", "alarm.mp3", "alarm.mp3"), watch.sounds(3));
        // The lamp keeps blinking until the alarm is disarmed, so only blinks(false) can return
        // here, and it must have seen at least two.
        assertTrue(watch.blinks(false) >= 2);
        assertTrue(Program.remoteShows("picts/kickON.png", SHOCK));
        disarmsFromTheAlarm();
        // Close the door again; closing while disarmed raises nothing.
        Program.clickCar(FRONT_DOOR);
    }

    @Test
    void atLowSensitivityALightShockIsIgnoredAndAStrongOneWarns() {
        // The level is chosen before arming because the remote's menu opens only while unlocked.
        Program.chooseSensitivity("sensorMenu/lowMode.png");
        Program.press(RIGHT);
        Program.Watch light = new Program.Watch().countBlinks();
        shock(true);
        // A light shock that is ignored leaves nothing to wait for, so the test waits a fixed
        // second before checking that nothing blinked or sounded.
        Program.pause(1000);
        assertEquals(0, light.blinks(false));
        assertEquals(List.of(), light.sounds(0));
        assertTrue(Program.remoteShows("picts/kickOFF.png", SHOCK));

        Program.Watch strong = new Program.Watch().countBlinks();
        shock(false);
        assertEquals(List.of("alarm.mp3"), strong.sounds(1));
        assertEquals(10, strong.blinks(true));
        assertTrue(Program.remoteShows("picts/kickON.png", SHOCK));
        // Neither shock wrote to the log, so the engine was not blocked.
        assertEquals("", strong.log() + light.log());

        Program.Watch disarm = new Program.Watch();
        Program.press(LEFT); // still armed, not in alarm
        // Two beeps mean a disarm from ARMED, not the four beeps of a disarm from ALARM.
        assertEquals(List.of("ding.mp3", "twoBeeps.mp3"), disarm.sounds(2));
        Program.chooseSensitivity("sensorMenu/middleMode.png");
    }

    @Test
    void atMiddleSensitivityALightShockIsNoticedAndAStrongOneAlarms() {
        // Relies on the middle level that the other tests restore.
        Program.press(RIGHT);
        Program.Watch light = new Program.Watch();
        shock(true);
        assertEquals(List.of("ding.mp3"), light.sounds(1));
        assertTrue(Program.remoteShows("picts/kickON.png", SHOCK));
        assertEquals("", light.log());

        Program.Watch strong = new Program.Watch().countBlinks();
        shock(false);
        assertEquals(BLOCK, strong.log());
        assertEquals(List.of("alarm.mp3", "alarm.mp3", "alarm.mp3"), strong.sounds(3));
        // A strong shock at middle sensitivity gives thirty blinks, against ten at low
        // sensitivity.
        assertEquals(30, strong.blinks(true));
        disarmsFromTheAlarm();
    }

    @Test
    void atHighSensitivityALightShockWarns() {
        Program.chooseSensitivity("sensorMenu/highMode.png");
        Program.press(RIGHT);
        Program.Watch light = new Program.Watch();
        shock(true);
        assertEquals(List.of("alarm.mp3"), light.sounds(1));
        assertEquals("", light.log());
        Program.press(LEFT);
        Program.chooseSensitivity("sensorMenu/middleMode.png");
    }
}
