/*
 * Three remote buttons; RemoteImpl turns each press into a state-machine event.
 */
package remote;

public interface IRemoteControl {
	public void pressButton1();
	public void pressButton2();
	public void pressButton3();
}
