/*
 * Drives visible and audible signals through CarGui.blink and Siren, and relays events to the
 * block machine through CarBlockEP. z1 to z5 only blink and beep, z6 and z7 also fire a block
 * event, and z9 to z13 each fire one CarBlockEP event with no signal.
 */
package car;

import com.evelopers.unimod.runtime.ControlledObject;
import com.evelopers.unimod.runtime.context.StateMachineContext;

import main.CarGui;

import siren.Siren;

public class SignalsCO implements ControlledObject {

    // -- ДЕЙСТВИЯ

    public void z1(StateMachineContext aContext) {
        CarGui.blink(1);
        Siren.beep(1);
    }

    public void z2(StateMachineContext aContext) {
        CarGui.blink(2);
        Siren.beep(2);
    }

    public void z3(StateMachineContext aContext) {
        CarGui.blink(3);
        Siren.beep(3);
    }

    public void z4(StateMachineContext aContext) {
        CarGui.blink(4);
        Siren.beep(4);
    }

    public void z5(StateMachineContext aContext) {
        CarGui.blink(10);
        Siren.beep(1);
    }

    /**
     * The block event is raised before the siren call, and z7 follows the same order with e404.
     */
    public void z6(StateMachineContext aContext) {
        CarGui.blink(10);
        CarBlockEP.fireEvent(CarBlockEP.E405);
        Siren.alarm(1);
    }

    public void z7(StateMachineContext aContext) {
        CarGui.blink(30);
        CarBlockEP.fireEvent(CarBlockEP.E404);
        Siren.alarm(3);
    }

    /**
     * Starts blinking through startBlinking rather than a fixed count and passes 99 to alarm, and
     * raises no block event.
     */
    public void z8(StateMachineContext aContext) {
        CarGui.startBlinking();
        Siren.alarm(99);
    }

    public void z9(StateMachineContext aContext) {
        CarBlockEP.fireEvent(CarBlockEP.E401);
    }

    public void z10(StateMachineContext aContext) {
        CarBlockEP.fireEvent(CarBlockEP.E402);
    }

    public void z11(StateMachineContext aContext) {
        CarBlockEP.fireEvent(CarBlockEP.E403);
    }

    public void z12(StateMachineContext aContext) {
        CarBlockEP.fireEvent(CarBlockEP.E404);
    }

    public void z13(StateMachineContext aContext) {
        CarBlockEP.fireEvent(CarBlockEP.E405);
    }
}
