/*
 * Starts the program and checks the windows it leaves. After the splash, frames titled CAR_TITLE
 * and REMOTE_TITLE show and no JWindow remains. With hood.png moved away, a second Main.main run
 * must show an error dialog over its splash. Once the dialog is disposed, that run ends, its
 * splash is gone and only the first start's car frame shows.
 */
package main;

import static main.Program.CAR_TITLE;
import static main.Program.REMOTE_TITLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Matches only a JFrame whose title equals the given one exactly, so dialogs and the splash
     * JWindow never match.
     */
    private static boolean isFrame(Window w, String title) {
        return w instanceof JFrame && ((JFrame) w).getTitle().equals(title);
    }

    @Test
    void startShowsBothWindowsAfterTheSplash() throws Exception {
        Program.start();
        assertNotNull(Program.window(w -> isFrame(w, CAR_TITLE)));
        assertNotNull(Program.window(w -> isFrame(w, REMOTE_TITLE)));
        assertNull(Program.window(w -> w instanceof JWindow));
        Program.settle(); // the engine's thread runs
    }

    @Test
    void aMissingImageEndsStartUpWithTheMessage() throws Exception {
        Program.start();
        // The paths are relative, so the test expects to run from the project root; moving the
        // file out makes the second run's image loading fail.
        Path hood = Path.of("media/images/hood.png");
        Path aside = Path.of("target/hood.png");
        Files.move(hood, aside);
        try {
            // Main.main gets its own thread because the modal dialog it shows blocks the thread
            // that shows it until the dialog is disposed.
            Thread second = new Thread(() -> Main.main(new String[0]));
            second.start();
            Program.waitUntil(() -> Program.window(w -> w instanceof JDialog) != null, 10_000);
            JDialog dialog = (JDialog) Program.window(w -> w instanceof JDialog);
            assertEquals("Error while loading", dialog.getTitle());
            assertEquals("Unable to load all images", Program.find(dialog, JOptionPane.class, p -> true).getMessage());

            // The splash is still up while the error shows, and its label's icon must have
            // splash.png's own width and height, so the image is shown unscaled.
            JWindow splash = (JWindow) Program.window(w -> w instanceof JWindow);
            BufferedImage image = ImageIO.read(new File("media/images/splash.png"));
            JLabel shown = Program.find(splash, JLabel.class, l -> true);
            assertEquals(image.getWidth(), shown.getIcon().getIconWidth());
            assertEquals(image.getHeight(), shown.getIcon().getIconHeight());

            // A modal dialog shown off the EDT misses a dispose that comes before its wait begins.
            Program.waitUntil(() -> second.getState() == Thread.State.WAITING
                    && List.of(second.getStackTrace()).stream()
                            .anyMatch(f -> f.getClassName().equals("java.awt.WaitDispatchSupport")), 10_000);
            // The dispose comes only after the wait has begun, so it ends the modal loop and lets
            // the second thread return from main.
            Program.onEdt(dialog::dispose);
            second.join(5000);
            assertFalse(second.isAlive());
            assertNull(Program.window(w -> w instanceof JWindow));
            // Exactly one car frame, the first start's, so the failed run opened none of its own.
            assertEquals(1, List.of(Window.getWindows()).stream().filter(w -> w.isShowing() && isFrame(w, CAR_TITLE)).count());
        } finally {
            // Puts the image back even when an assertion fails, since every later start would
            // otherwise fail to load it.
            Files.move(aside, hood);
        }
    }
}

