/*
 * Starts the application. It builds the car, the remote and the states factory as statics, shows a
 * splash, builds both windows from the factory's states and starts the state-machine engine. It
 * then hides the splash and shows the windows.
 */
package main;

import car.CarImpl;
import car.ICar;

import com.evelopers.common.exception.CommonException;
import com.evelopers.unimod.runtime.ModelEngine;

import gui.CarFrame;
import gui.RemoteFrame;
import gui.SplashWindow;
import gui.states.StatesFactory;

import java.awt.Toolkit;
import java.io.IOException;

import remote.IRemoteControl;
import remote.RemoteImpl;

public class Main {
    private static final ICar myCar = new CarImpl();
    private static final IRemoteControl myRemote = new RemoteImpl();
    private static final StatesFactory myStatesFactory = new StatesFactory(myCar, myRemote);
    
    private static ModelEngine myModelEngine;

    private void run () throws CommonException {
        myModelEngine = Model1EventProcessor.createModelEngine(true);
        myModelEngine.start();
    }

    public static void main (String[] args) {
    	try {
    		SplashWindow.splash(Toolkit.getDefaultToolkit().createImage("media/images/splash.png"));
			// Images load here, so an IOException stops startup before the engine starts and shows
			// an error message instead.
			CarFrame carFrame = new CarFrame(myCar, myStatesFactory.getCarStates(), myStatesFactory.getBlinkingLampState());
    		RemoteFrame remoteFrame = new RemoteFrame(myStatesFactory.getRemoteStates());
            new Main().run();
            SplashWindow.disposeSplash();
            // Adds a short pause between removing the splash and showing the windows.
            Thread.sleep(100);
            carFrame.setVisible(true);
            remoteFrame.setVisible(true);
    	} catch (IOException e) {
        	SplashWindow.displayMessage("Unable to load all images", "Error while loading");
        	return;
        } catch (InterruptedException e) {
        	System.err.println(e);
        	return;
        } catch (CommonException e) {
            System.err.println("Error happened: " + e);
            // Exits with status 239 when the engine cannot be created or started.
            System.exit(239);
            return;
        } finally {
        	// Runs on every path, including after the normal disposeSplash call above.
        	SplashWindow.disposeSplash();
        }        
    }
}
