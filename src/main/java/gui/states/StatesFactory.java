/*
 * Builds the screen areas for the car and remote windows and ties each one to its action. Four
 * watchers toggle their own flag and pass it to the car's door, hood or boot setter, and three
 * watchers press a remote button. getCarStates pairs the car watchers with images, getRemoteStates
 * wraps the button watchers without images, and getBlinkingLampState returns an image with no
 * watcher.
 */
package gui.states;

import car.ICar;

import gui.panels.MouseAreaWatcher;

import java.awt.Point;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import main.IReactable;

import remote.IRemoteControl;

public class StatesFactory {

	private final IRemoteControl myRemote;
	private final ICar myCar;
	
	/**
	 * The anonymous reactables read myCar and myRemote only when react runs. By then the
	 * constructor has assigned them, even though these field initializers run before the
	 * constructor body.
	 */
	private final MouseAreaWatcher myFrontDoor = new MouseAreaWatcher(
			new Point(500, 235), 
			new Point(600, 295), 
			new IReactable() {
				// Each car reactable keeps its own flag, so the first click sends true, the second
				// sends false, and so on.
				private boolean isActivated = false;
				public void react() {
					isActivated = !isActivated;
					myCar.setFrontDoorState(isActivated);
				}
			});
	
	private final MouseAreaWatcher myRearDoor = new MouseAreaWatcher(
			new Point(585, 200), 
			new Point(655, 260), 
			new IReactable() {
				private boolean isActivated = false;
				public void react() {
					isActivated = !isActivated;
					myCar.setRearDoorState(isActivated);
				}
			});
	
	private final MouseAreaWatcher myHood = new MouseAreaWatcher(
			new Point(50, 230), 
			new Point(365, 335), 
			new IReactable() {
				private boolean isActivated = false;
				public void react() {
					isActivated = !isActivated;
					myCar.setHoodState(isActivated);
				}
			});
	
	private final MouseAreaWatcher myBoot = new MouseAreaWatcher(
			new Point(550, 120), 
			new Point(675, 185), 
			new IReactable() {
				private boolean isActivated = false;
				public void react() {
					isActivated = !isActivated;
					myCar.setBootState(isActivated);
				}
			});
	
	private final MouseAreaWatcher myFirstButton = new MouseAreaWatcher(
			new Point(193, 47), 
			new Point(255, 175), 
			new IReactable() {
				public void react() {
					myRemote.pressButton1();
				}
			});
	
	private final MouseAreaWatcher mySecondButton = new MouseAreaWatcher(
			new Point(44, 59), 
			new Point(101, 168), 
			new IReactable() {
				public void react() {
					myRemote.pressButton2();
				}
			});
	
	private final MouseAreaWatcher myThirdButton = new MouseAreaWatcher(
			new Point(118, 53), 
			new Point(178, 175), 
			new IReactable() {
				public void react() {
					myRemote.pressButton3();
				}
			});
	
	public StatesFactory(ICar car, IRemoteControl remote) {
		myCar = car;
		myRemote = remote;
	}
	
	public List<MousePosState> getCarStates() throws IOException {
		// Every call creates new states and reloads their images, but the states share this
		// factory's watchers. The car flags held by the reactables therefore persist, while each
		// new state starts inactive.
		MousePosState rearDoorState = new MousePosState(new Point(553, 137), "rearDoor.png", myRearDoor);
		MousePosState frontDoorState = new MousePosState(new Point(489, 125), "frontDoor.png", myFrontDoor);
		MousePosState bootState = new MousePosState(new Point(462, 0), "boot.png", myBoot);
		MousePosState hoodState = new MousePosState(new Point(0, 0), "hood.png", myHood);
		return Collections.unmodifiableList(Arrays.asList(bootState, rearDoorState, frontDoorState, hoodState));
	}
	
	public List<MousePosState> getRemoteStates() throws IOException {
		// These states have no image name, so they cannot be drawn; react flips the flag and
		// forwards to the watcher.
		MousePosState firstButton = new MousePosState(myFirstButton);
		MousePosState secondButton = new MousePosState(mySecondButton);
		MousePosState thirdButton = new MousePosState(myThirdButton);
		return Collections.unmodifiableList(Arrays.asList(firstButton, secondButton, thirdButton));
	}
	
	public MousePosState getBlinkingLampState() throws IOException {
		// No watcher is passed, so this state is drawable but react only flips its flag.
		return new MousePosState(new Point(157, 328), "leadLamp.png");
	}
}
