/*
 * Single callback handed to MouseAreaWatcher; react performs the area's action.
 */
package main;

public interface IReactable {
	public void react();
}
