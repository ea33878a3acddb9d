/*
 * Checks that each Siren call plays the expected mp3 files, reading what was played from a
 * Program.Watch made just before the calls it should see.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import siren.Siren;

/**
 * The siren plays media/sounds through JLayer.
 */
class SirenTest {
    @BeforeAll
    static void start() throws Exception {
        Program.start();
    }

    @Test
    void theSirenPlaysItsFiles() {
        String[] beeps = {"oneBeep.mp3", "twoBeeps.mp3", "threeBeeps.mp3", "fourBeeps.mp3"};
        // beep(i) is expected to play beeps[i - 1], so beep(3) plays threeBeeps.mp3; each round's
        // list holds one file, so its fresh Watch must see only that round's beep.
        for (int i = 1; i <= 4; i++) {
            Program.Watch watch = new Program.Watch();
            Siren.beep(i);
            assertEquals(List.of(beeps[i - 1]), watch.sounds(1));
        }

        Program.Watch alarm = new Program.Watch();
        Siren.alarm(1);
        Siren.ding(); // not while the alarm plays
        Siren.alarm(2); // raises the repetitions left
        assertEquals(List.of("alarm.mp3", "alarm.mp3"), alarm.sounds(2));
        // After the pause the list must still hold two plays: alarm(1) then alarm(2) gives two,
        // not three, so the count is raised rather than added to, and the earlier ding never
        // played.
        Program.pause(1500);
        assertEquals(List.of("alarm.mp3", "alarm.mp3"), alarm.sounds(2));

        // With the alarm finished, a ding plays again.
        Program.Watch ding = new Program.Watch();
        Siren.ding();
        assertEquals(List.of("ding.mp3"), ding.sounds(1));
    }
}
