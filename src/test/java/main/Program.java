/*
 * Test harness shared by the three test classes: start launches the program once per JVM. Each
 * action helper runs on the Swing event thread and then calls settle, so the checks that follow
 * see the engine idle. Pictures are compared by single pixels: a panel is painted into an
 * offscreen buffer, and one pixel is compared with the top-left pixel of an image file. A Watch
 * records how long the log and the played list are when it is created, so each test reads only
 * what happened after that point.
 */
package main;

import car.CarImpl;
import car.ICar;

import gui.panels.CarPanel;
import gui.panels.RemoteControlBackPanel;
import gui.panels.RemoteControlPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.player.AudioDevice;
import javazoom.jl.player.AudioDeviceBase;
import javazoom.jl.player.AudioDeviceFactory;
import javazoom.jl.player.FactoryRegistry;
import javazoom.jl.player.JavaSoundAudioDeviceFactory;

/**
 * Starts main.Main once and drives its windows as a user does: clicks on the panels, buttons
 * pressed, the log and the remote's display read back. JLayer plays into a speaker that takes the
 * sound as fast as a sound card and notes which file it was (each placeholder has its own sample
 * rate); the lamp's blinks are counted on the screen.
 */
final class Program {
    static final String CAR_TITLE = "Электронная автомобильная сигнализационная система";
    static final String REMOTE_TITLE = "Пульт управления";

    // click areas of StatesFactory
    static final Point FRONT_DOOR = new Point(540, 265);
    static final Point REAR_DOOR = new Point(630, 220);
    static final Point HOOD = new Point(200, 280);
    static final Point BOOT = new Point(610, 150);
    static final Point RIGHT = new Point(224, 111);
    static final Point LEFT = new Point(72, 113);
    static final Point MIDDLE = new Point(148, 114);

    // spots of RemoteControlBackPanel
    static final Point LOCK = new Point(100, 70);
    static final Point SOUND = new Point(40, 65);
    static final Point SHOCK = new Point(160, 50);
    static final Point DOORS = new Point(210, 40);
    static final Point TITLE = new Point(80, 35);
    static final Point ITEM = new Point(80, 65);
    static final Point CORNER = new Point(340, 190);

    static final ICar CAR = new CarImpl();

    /**
     * The point on the car panel that the blink sampler reads on the screen.
     */
    private static final Point LAMP = new Point(169, 340);
    /**
     * Speaker adds to this list on the thread that plays the sound, while the test thread reads
     * it, hence the synchronized list; each entry is one sound start.
     */
    private static final List<String> PLAYED = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps the sample rate of each sound file's first frame to the file's name; two files with the
     * same rate would overwrite each other, so every rate must differ.
     */
    private static final Map<Integer, String> SOUND_BY_RATE = new HashMap<>();

    static synchronized void start() throws Exception {
        // The filled map also marks start as done, so calls from the other test classes return at
        // once, and synchronized stops two callers from both starting the program.
        if (!SOUND_BY_RATE.isEmpty()) {
            return;
        }
        // The path is relative to the working directory; only the first frame of each file is read
        // to get its rate.
        for (File file : new File("media/sounds").listFiles()) {
            SOUND_BY_RATE.put(new Bitstream(new FileInputStream(file)).readFrame().frequency(), file.getName());
        }
        // Swaps the JavaSound device factory for one that makes a Speaker, so sound played after
        // this goes to Speaker.
        FactoryRegistry registry = FactoryRegistry.systemRegistry();
        registry.removeFactoryType(JavaSoundAudioDeviceFactory.class);
        registry.addFactory(new AudioDeviceFactory() {
            public AudioDevice createAudioDevice() {
                return new Speaker();
            }
        });
        // Main starts only after the registry change, so all of its sounds already go through
        // Speaker.
        Main.main(new String[0]);
    }

    /**
     * One Speaker exists per audio device that JLayer creates; isNoted makes it record its file
     * only once, on the first write.
     */
    private static class Speaker extends AudioDeviceBase {
        private boolean isNoted;

        @Override
        protected void writeImpl(short[] samples, int offs, int len) {
            Decoder decoder = getDecoder();
            if (!isNoted) {
                isNoted = true;
                // Looks up the file by the decoder's output rate, using the map built in start.
                PLAYED.add(SOUND_BY_RATE.get(decoder.getOutputFrequency()));
            }
            // Sleeps for as long as the samples would take to play; len counts samples across all
            // channels. For example, 2304 samples at 44100 Hz stereo give 1000 × 2304 / 88200 = 26
            // ms.
            pause(1000L * len / (decoder.getOutputFrequency() * decoder.getOutputChannels()));
        }

        public int getPosition() {
            return 0;
        }
    }

    static Window window(Predicate<Window> test) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && test.test(window)) {
                return window;
            }
        }
        return null;
    }

    /**
     * Depth-first search in which each child is tested before its own children and the first match
     * wins; returns null when nothing matches.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first such component in the program's windows. */
    static <T extends Component> T find(Class<T> type, Predicate<T> test) {
        // Windows that are not showing are skipped.
        for (Window window : Window.getWindows()) {
            T found = window.isShowing() ? find(window, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends Component> T find(Class<T> type) {
        return find(type, c -> true);
    }

    /**
     * Exceptions become AssertionError so that helpers need no throws clause; this must not be
     * called on the event thread itself, where invokeAndWait throws.
     */
    static void onEdt(Runnable action) {
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls every 10 ms and checks the condition before the clock, so it throws only after a
     * failed check made past the deadline.
     */
    static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pause(10);
        }
    }

    /**
     * Waits until the engine's thread waits for the next event, which it does only when every
     * event fired so far, and every event that those fired, has been handled.
     */
    static void settle() {
        // Finds the engine's thread by name; orElseThrow fails when no thread has that name.
        Thread engine = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("ModelEngine")).findFirst().orElseThrow();
        int[] idle = {0};
        waitUntil(() -> {
            // A thread is idle when it is WAITING with a take frame on its stack, meaning it is
            // blocked on its queue. One sample could land between two events, so three idle
            // samples in a row, at least 20 ms apart in all, are required, and any busy sample
            // resets the count.
            boolean waits = engine.getState() == Thread.State.WAITING && List.of(engine.getStackTrace()).stream()
                    .anyMatch(f -> f.getMethodName().equals("take"));
            idle[0] = waits ? idle[0] + 1 : 0;
            return idle[0] == 3;
        }, 10_000);
    }

    /**
     * The event carries p in the panel's own coordinates, the current time, no modifiers and one
     * click; settle then runs on the calling thread, off the event thread.
     */
    static void mouse(Class<? extends JComponent> panel, int id, Point p) {
        onEdt(() -> {
            JComponent c = find(panel);
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false));
        });
        settle();
    }

    static void clickCar(Point p) {
        mouse(CarPanel.class, MouseEvent.MOUSE_CLICKED, p);
    }

    static void press(Point button) {
        mouse(RemoteControlPanel.class, MouseEvent.MOUSE_CLICKED, button);
    }

    /**
     * Matches on the current label, so a button whose text has changed is found only by its new
     * text.
     */
    static AbstractButton button(String text) {
        return find(AbstractButton.class, b -> b.getText().equals(text));
    }

    static void click(AbstractButton button) {
        onEdt(button::doClick);
        settle();
    }

    static String log() {
        return find(JTextArea.class).getText();
    }

    /**
     * Paints the whole component into a fresh RGB buffer on the event thread, so the current state
     * is read even when the window is covered; p must lie inside the component.
     */
    private static int pixel(Class<? extends JComponent> panel, Point p) {
        JComponent c = find(panel);
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> c.paint(image.getGraphics()));
        return image.getRGB(p.x, p.y);
    }

    static int colour(String image) {
        try {
            // Only the file's top-left pixel is read, so a comparison holds only where the drawn
            // image has that colour at the tested point.
            return ImageIO.read(new File("media/images", image)).getRGB(0, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static boolean carShows(String image, Point p) {
        return pixel(CarPanel.class, p) == colour(image);
    }

    /** Whether the remote's display shows the image, named under media/images/remote, at p. */
    static boolean remoteShows(String image, Point p) {
        return pixel(RemoteControlBackPanel.class, p) == colour("remote/" + image);
    }

    /** Opens the sensitivity menu, steps to the item and chooses it. */
    static void chooseSensitivity(String item) {
        // Opens the main menu, steps to its second item and opens the sensor submenu, which
        // requires the remote to be unlocked and out of the menu.
        press(MIDDLE);
        press(RIGHT);
        press(MIDDLE);
        // At most four steps make one full turn of the four-item sensor ring; the middle press
        // then chooses whatever is shown, even if the item was never found.
        for (int i = 0; i < 4 && !remoteShows(item, ITEM); i++) {
            press(RIGHT);
        }
        press(MIDDLE);
    }

    static boolean inMenu() {
        return remoteShows("navigation.png", CORNER);
    }

    /** What a user sees and hears from now on. */
    static class Watch {
        /**
         * The log and sound list lengths at creation; log and sounds return only what came after
         * them.
         */
        private final int myLogStart;
        private final int mySoundStart;
        /**
         * volatile because the sampler thread writes the count and the lit time while the test
         * thread reads them and clears isCounting.
         */
        private volatile boolean isCounting;
        private volatile int myBlinks;
        private volatile long myLitAt;

        Watch() {
            // A sound that is already playing records its file on its first write, so waiting
            // first lets such late entries land before mySoundStart is taken.
            pause(300); // sounds started before now note their file
            myLogStart = log().length();
            mySoundStart = PLAYED.size();
        }

        String log() {
            // Relies on the log only growing; if text were removed below myLogStart, substring
            // would throw.
            return Program.log().substring(myLogStart);
        }

        /** Waits for that many sounds to start and a little more, and gives them sorted. */
        List<String> sounds(int count) {
            // The pause catches sounds that start just after the count is reached, and sorting
            // lets tests compare against a fixed list whatever order overlapping sounds started
            // in.
            waitUntil(() -> PLAYED.size() - mySoundStart >= count, 3000);
            pause(300);
            List<String> sounds = new ArrayList<>(PLAYED.subList(mySoundStart, PLAYED.size()));
            Collections.sort(sounds);
            return sounds;
        }

        /** Starts counting the lamp's blinks on the screen, once it has stayed dark for a second. */
        Watch countBlinks() {
            // The lamp's lit colour is the top-left pixel of leadLamp.png.
            Color lit = new Color(colour("leadLamp.png"));
            Point screen = find(CarPanel.class).getLocationOnScreen();
            isCounting = true;
            myLitAt = System.currentTimeMillis();
            Thread sampler = new Thread(() -> {
                Robot robot = robot();
                boolean was = false;
                while (isCounting) {
                    Color c = robot.getPixelColor(screen.x + LAMP.x, screen.y + LAMP.y);
                    // A sample counts as lit when the summed absolute RGB differences are under
                    // 100; for example, (250,200,0) against (255,210,0) gives 5 + 10 + 0 = 15,
                    // which is lit.
                    boolean on = distance(c, lit) < 100;
                    if (on) {
                        myLitAt = System.currentTimeMillis();
                        // A blink is counted once per change from dark to lit, not once per lit
                        // sample.
                        myBlinks += was ? 0 : 1;
                    }
                    was = on;
                    pause(5);
                }
            });
            sampler.setDaemon(true);
            sampler.start();
            // Waits for a full second of darkness so that a blink already under way is not
            // counted, then zeroes the count; the long timeout allows for a signal still running.
            waitUntil(this::isDark, 60_000);
            myBlinks = 0;
            return this;
        }

        private static Robot robot() {
            try {
                return new Robot();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        private static int distance(Color a, Color b) {
            return Math.abs(a.getRed() - b.getRed()) + Math.abs(a.getGreen() - b.getGreen())
                    + Math.abs(a.getBlue() - b.getBlue());
        }

        private boolean isDark() {
            return System.currentTimeMillis() - myLitAt > 1000;
        }

        /** The blinks so far, and with {@code toTheEnd} once the lamp has stayed dark for a second. */
        int blinks(boolean toTheEnd) {
            if (toTheEnd) {
                waitUntil(this::isDark, 60_000);
            }
            // Stops the sampler thread, so each Watch counts blinks only up to its first blinks
            // call.
            isCounting = false;
            return myBlinks;
        }
    }
}
