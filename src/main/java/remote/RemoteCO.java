/*
 * Action and guard methods for the remote's state machine; each takes the machine context and
 * ignores it. Some methods re-enter the machine by firing e201 to e206 through RemoteEP, and the
 * rest push display state to the remote window through CarGui. The silent flag is the only shared
 * state: z4 and z5 set it, x1 reports it, and z28 reads it to decide whether to sound the siren.
 */
package remote;

import com.evelopers.unimod.runtime.ControlledObject;
import com.evelopers.unimod.runtime.context.StateMachineContext;

import main.CarGui;

import siren.Siren;

public class RemoteCO implements ControlledObject {
    private boolean isSilentModeOn = false;

    public void z1(StateMachineContext context) { RemoteEP.fireEvent(RemoteEP.E201); }
    public void z2(StateMachineContext context) { RemoteEP.fireEvent(RemoteEP.E202); }
    public void z3(StateMachineContext context) { RemoteEP.fireEvent(RemoteEP.E203); }
    /**
     * The sound display is the inverse of the silent flag, so turning silent mode on sends
     * setSoundState(false).
     */
    public void z4(StateMachineContext context) { isSilentModeOn = true; CarGui.setSoundState(!isSilentModeOn); }
    public void z5(StateMachineContext context) { isSilentModeOn = false; CarGui.setSoundState(!isSilentModeOn); }
    public void z6(StateMachineContext context) { RemoteEP.fireEvent(RemoteEP.E204); }
    public void z7(StateMachineContext context) { RemoteEP.fireEvent(RemoteEP.E205); }
    public void z8(StateMachineContext context) { RemoteEP.fireEvent(RemoteEP.E206); }
    public void z9(StateMachineContext context) { CarGui.setDoorState(true); }
    public void z10(StateMachineContext context){ CarGui.setDoorState(false); }
    /**
     * Title numbers 0 to 2 and item numbers 0 to 7 are passed as-is to the remote window.
     */
    public void z11(StateMachineContext context){ CarGui.setMenuTitle(0); }
    public void z12(StateMachineContext context){ CarGui.setMenuTitle(1); }
    public void z13(StateMachineContext context){ CarGui.setMenuTitle(2); }
    public void z14(StateMachineContext context){ CarGui.setMenuItem(0); }
    public void z15(StateMachineContext context){ CarGui.setMenuItem(1); }
    public void z16(StateMachineContext context){ CarGui.setMenuItem(2); }
    public void z17(StateMachineContext context){ CarGui.setMenuItem(3); }
    public void z18(StateMachineContext context){ CarGui.setMenuItem(4); }
    public void z19(StateMachineContext context){ CarGui.setMenuItem(5); }
    public void z20(StateMachineContext context){ CarGui.setMenuItem(6); }
    public void z21(StateMachineContext context){ CarGui.setMenuItem(7); }
    public void z22(StateMachineContext context){ CarGui.setMode(true); }
    public void z23(StateMachineContext context){ CarGui.setMode(false); }
    public void z24(StateMachineContext context){ CarGui.setShockState(true); }
    public void z25(StateMachineContext context){ CarGui.setShockState(false); }
    public void z26(StateMachineContext context){ CarGui.setLockState(true); }
    public void z27(StateMachineContext context){ CarGui.setLockState(false); }
    /**
     * Stays quiet while silent mode is on, so z4 mutes it and z5 restores it.
     */
    public void z28(StateMachineContext context){ if (!isSilentModeOn) { Siren.ding(); } }
    
    /**
     * Gives the machine a read-only view of the silent flag to branch on.
     */
    public boolean x1(StateMachineContext context) { return isSilentModeOn; }
}
