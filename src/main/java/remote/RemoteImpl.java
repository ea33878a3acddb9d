/*
 * Maps each button press to its RemotePhysicalEP event name and fires it through RemoteEP's
 * engine.
 */
package remote;

public class RemoteImpl implements IRemoteControl {
	@Override
	public void pressButton1() {
		RemoteEP.fireEvent(RemotePhysicalEP.E301);
	}

	@Override
	public void pressButton2() {
		RemoteEP.fireEvent(RemotePhysicalEP.E302);
	}

	@Override
	public void pressButton3() {
		RemoteEP.fireEvent(RemotePhysicalEP.E303);
	}
}
