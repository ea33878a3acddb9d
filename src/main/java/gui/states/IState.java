/*
 * Contract for mouse areas: hit-test a point, react, report activation.
 */
package gui.states;

import java.awt.Point;

public interface IState {
	public boolean isActiveOver(Point mousePos);
	public void react();
	public boolean isActivated();
}
