/*
 * Static relay from the state-machine side to the two windows. Car-frame calls go to the CarFrame
 * set through getInstance, and remote-display calls go to the IRemoteGui set through setRemote.
 * Every forwarder checks its target for null first, so calls made before wiring are dropped
 * silently.
 */
package main;

import gui.CarFrame;
import gui.IRemoteGui;

public class CarGui {
	private static CarFrame myFrame;
	private static IRemoteGui myRemote;
	
	private static CarGui INSTANCE = null;
	/**
	 * Only the first call creates the instance, but every call replaces the stored frame, so the
	 * last frame passed wins.
	 */
	public static CarGui getInstance(CarFrame frame) {
		if (INSTANCE == null) {
			INSTANCE = new CarGui();
		}
		myFrame = frame;
		return INSTANCE;
	}
	
	public static void setRemote(IRemoteGui remoteGui) {
		myRemote = remoteGui;
	}
	
	public static void addToLog(String message) {
		if (myFrame != null) {
			myFrame.addToLog(message);
		}
	}
	
	public static void blink(int times) {
		if (myFrame != null) {
			myFrame.blink(times);
		}
	}

	public static void startBlinking() {
		if (myFrame != null) {
			myFrame.startBlinking();
		}
	}
	
	public static void setDoorState(boolean isOpened) {
		if (myRemote != null) {
			myRemote.setDoorState(isOpened);
		}
	}
	
	public static void setLockState(boolean isLocked) {
		if (myRemote != null) {
			myRemote.setLockState(isLocked);
		}
	}
	
	/**
	 * The number is passed through unchanged; RemoteCO sends item numbers 0 to 7.
	 */
	public static void setMenuItem(int itemNum) {
		if (myRemote != null) {
			myRemote.setMenuItem(itemNum);
		}
	}
	
	public static void setMenuTitle(int titleNum) {
		if (myRemote != null) {
			myRemote.setMenuTitle(titleNum);
		}
	}
	
	public static void setMode(boolean isMenu) {
		if (myRemote != null) {
			myRemote.setMode(isMenu);
		}
	}
	
	public static void setShockState(boolean isShocked) {
		if (myRemote != null) {
			myRemote.setShockState(isShocked);
		}
	}
	
	public static void setSoundState(boolean isOn) {
		if (myRemote != null) {
			myRemote.setSoundState(isOn);
		}
	}	
}
