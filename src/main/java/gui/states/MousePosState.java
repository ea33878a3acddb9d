/*
 * Represents a clickable screen area that may carry an image, switching between an activated
 * picture and an idle one. StatesFactory builds the instances. react flips the activated flag and
 * forwards to the MouseAreaWatcher if one was given, and drawImage then paints the picture that
 * matches the flag. animate repaints the current picture with rising opacity.
 */
package gui.states;

import gui.panels.MouseAreaWatcher;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class MousePosState implements IState {
	private final MouseAreaWatcher myWatcher;
	private final boolean isDoor, isDrawable, isReactable;
	private final Point myTopLeftToDraw;
	private Image image, imageBgClone;
	private boolean isActivated = false;

	MousePosState(Point imageLeftTop, String imageName) throws IOException {
		this(imageLeftTop, imageName, null);
	}
	
	MousePosState(MouseAreaWatcher areaWatcher) throws IOException {
		this(null, "", areaWatcher);
	}
	
	/**
	 * An empty image name means no images are loaded and drawing is refused. A null watcher means
	 * react only flips the flag. Both images have the (200, 20, 200) key color made transparent.
	 */
	MousePosState(Point imageLeftTop, String imageName, MouseAreaWatcher areaWatcher) throws IOException {
		myWatcher = areaWatcher;
		isReactable = (myWatcher != null);
		myTopLeftToDraw = imageLeftTop;
		isDrawable = !imageName.isEmpty();
		if (isDrawable) {
			image = ImageIO.read(new File("media/images", imageName));
			imageBgClone = ImageIO.read(new File("media/images/back_clones/" + imageName));
			image = Transparency.makeColorTransparent(image, new Color(200, 20, 200));
			imageBgClone = Transparency.makeColorTransparent(imageBgClone, new Color(200, 20, 200));
			System.out.println(imageName);
		}
		// Set from the file name alone, so frontDoor.png and rearDoor.png count as doors while
		// boot.png and hood.png do not.
		isDoor = imageName.contains("Door");
	}
	
	public final boolean isActiveOver(Point point) {
		return myWatcher.isPointOver(point);
	}
	
	public final boolean isDoor() {
		return isDoor;
	}
	
	public final boolean isActivated() {
		return isActivated;
	}
	
	public final void react() {
	    isActivated = !isActivated;
	    if (isReactable) {
    		myWatcher.react();
	    }
	}
	
	public final void drawImage(Graphics g) {
		if (!isDrawable) {
			System.err.println("Trying to draw non-drawable area!");
			return;
		}
		// When activated, the main image is drawn; otherwise the background-clone image is drawn
		// at the same spot.
		if (isActivated) {
			g.drawImage(image, myTopLeftToDraw.x, myTopLeftToDraw.y, image.getWidth(null), image.getHeight(null), null);
		} else {
			g.drawImage(imageBgClone, myTopLeftToDraw.x, myTopLeftToDraw.y, imageBgClone.getWidth(null), imageBgClone.getHeight(null), null);
		}
	}
	
	public final void animate(Graphics g) {
		if (!isDrawable) {
			System.err.println("Trying to animate non-drawable area!");
			return;
		}
		// Draws fifty frames with alpha equal to x squared, where x starts at 0 and steps by 0.02.
		// The first frame has alpha 0 and the last has 0.98² ≈ 0.96. Each frame sleeps 8 ms, so
		// the caller is blocked for about 0.4 s.
		float x = 0;
		for (int i = 0; i < 50; i++) {
			float alpha = x * x;
			x += 0.02f;
			Graphics2D g2 = (Graphics2D) g;
			if (g2 == null) {
				return;
			}
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
			drawImage(g);
			try {
				Thread.sleep(8);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
