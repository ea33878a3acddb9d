package siren;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public class Siren {
	private final static String BEEP1 = "media/sounds/oneBeep.mp3";
	private final static String BEEP2 = "media/sounds/twoBeeps.mp3";
	private final static String BEEP3 = "media/sounds/threeBeeps.mp3";
	private final static String BEEP4 = "media/sounds/fourBeeps.mp3";
	private final static String ALARM = "media/sounds/alarm.mp3";
	private final static String DING = "media/sounds/ding.mp3";

	/**
	 * Thread playing an mp3 file a given number of times concurrently to the
	 * main thread. Setting the counter to zero and closing the Player stops it.
	 * Note that a Player can not be started twice so it is recreated before
	 * each repetition.
	 */
	private static class PlayerThread extends Thread {
		private Player myPlayer;
		private InputStream myInput;
		private final String myFileName;
		private volatile int myCounter;

		public PlayerThread(String fileName, int amount) {
			myFileName = fileName;
			myCounter = amount;
		}

		/**
		 * Remaining repetitions only grow, to the larger of the two: 1 left and amount 3 gives 3;
		 * 5 left and amount 3 stays 5.
		 */
		public synchronized void incCounter(int amount) {
			if (amount > myCounter) {
				myCounter = amount;
			}
		}

		@Override
		public void run() {
			while (myCounter > 0) {
				if (!resetInput()) {
					return;
				}
				try {
					myPlayer.play();
					// Decrementing after stopPlaying() set zero leaves -1, which the "> 0" test
					// still ends.
					synchronized (this) {
						myCounter--;
					}
				} catch (JavaLayerException e) {
					System.out.println("Error while playing " + e);
					return;
				}
			}
		}

		/**
		 * Opens the next repetition's player; false if stopPlaying() came first or the file
		 * can't be played.
		 */
		private synchronized boolean resetInput() {
			if (myCounter <= 0) {
				return false;
			}
			try {
				myInput = new FileInputStream(myFileName);
				myPlayer = new Player(myInput);
				return true;
			} catch (final IOException fnf) {
				System.out.println("File not found " + fnf);
			} catch (final JavaLayerException jle) {
				System.out.println("Unable to play file " + jle);
			}
			return false;
		}

		public synchronized void stopPlaying() {
			myCounter = 0;
			// the player only exists once the thread has begun playing
			if (myPlayer != null) {
				myPlayer.close();
			}
		}
	}

	private static boolean lastWasAlarm = false;
	private static PlayerThread myPlayerThread;

	public static void ding() {
		// A ding is skipped while an alarm plays; otherwise it gets its own unstored thread, which
		// later calls cannot stop.
		if (!lastWasAlarm || !myPlayerThread.isAlive()) {
			new PlayerThread(DING, 1).start();
		}
	}

	/**
	 * Plays the alarm the given number of times. If the alarm is still
	 * playing, its remaining repetitions are raised to the given amount instead.
	 */
	public static void alarm(int amount) {
		// lastWasAlarm is only set together with a non-null myPlayerThread, so isAlive() cannot be
		// reached on null.
		if (lastWasAlarm && myPlayerThread.isAlive()) {
			myPlayerThread.incCounter(amount);
		} else {
			lastWasAlarm = true;
			if (myPlayerThread != null) {
				// Stop the old thread before dropping its reference.
				myPlayerThread.stopPlaying();
			}
			myPlayerThread = new PlayerThread(ALARM, amount);
			myPlayerThread.start();
		}
	}

	public static void beep(int times) {
		// Counts outside 1 to 4 are ignored and leave the current sound playing.
		if (times >= 1 && times <= 4) {
			if (myPlayerThread != null) {
				myPlayerThread.stopPlaying();
			}
			switch (times) {
				case 1:
					myPlayerThread = new PlayerThread(BEEP1, 1);
					break;
				case 2:
					myPlayerThread = new PlayerThread(BEEP2, 1);
					break;
				case 3:
					myPlayerThread = new PlayerThread(BEEP3, 1);
					break;
				case 4:
					myPlayerThread = new PlayerThread(BEEP4, 1);
					break;
			}
			new Thread(myPlayerThread).start();
		}
	}

}
