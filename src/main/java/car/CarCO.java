/*
 * Tracks whether the front door, rear door, hood and boot are open, setting one of four flags and
 * logging a message through CarGui in each of z1 to z8. z9 to z12 only log ignition and
 * central-lock changes and touch no flag. x1 combines the flags into one boolean, so its answer
 * depends on which of z1 to z8 the state machine ran last for each opening.
 */
package car;

import com.evelopers.unimod.runtime.ControlledObject;
import com.evelopers.unimod.runtime.context.StateMachineContext;

import main.CarGui;

public class CarCO implements ControlledObject {
    // Состояния дверей машины
    private boolean isFrontDoorOpened = false;
    /**
     * All four flags start false, so x1 is true before any event arrives.
     */
    private boolean isRearDoorOpened = false;
    private boolean isHoodDoorOpened = false;
    private boolean isBootDoorOpened = false;

    // -- ДЕЙСТВИЯ

    public void z1(StateMachineContext aContext) {
        isFrontDoorOpened = true;
        CarGui.addToLog("Открыта передняя дверь");
    }

    public void z2(StateMachineContext aContext) {
        isFrontDoorOpened = false;
        CarGui.addToLog("Закрыта передняя дверь");
    }

    public void z3(StateMachineContext aContext) {
        isRearDoorOpened = true;
        CarGui.addToLog("Открыта задняя дверь");
    }

    public void z4(StateMachineContext aContext) {
        isRearDoorOpened = false;
        CarGui.addToLog("Закрыта задняя дверь");
    }

    public void z5(StateMachineContext aContext) {
        isHoodDoorOpened = true;
        CarGui.addToLog("Открыт капот");
    }

    public void z6(StateMachineContext aContext) {
        isHoodDoorOpened = false;
        CarGui.addToLog("Закрыт капот");
    }

    public void z7(StateMachineContext aContext) {
        isBootDoorOpened = true;
        CarGui.addToLog("Открыт багажник");
    }

    public void z8(StateMachineContext aContext) {
        isBootDoorOpened = false;
        CarGui.addToLog("Закрыт багажник");
    }

    public void z9(StateMachineContext aContext) {
        CarGui.addToLog("Включено зажигание");
    }

    public void z10(StateMachineContext aContext) {
        CarGui.addToLog("Выключено зажигание");
    }

    public void z11(StateMachineContext aContext) {
        CarGui.addToLog("Закрыт центральный замок");
    }

    public void z12(StateMachineContext aContext) {
        CarGui.addToLog("Открыт центральный замок");
    }

    // -- УСЛОВИЯ

    public boolean x1(StateMachineContext aContext) {
        // True only when every opening is closed; for example, after z1, then z5, then z2 the hood
        // flag is still true, so x1 returns false.
        return !isFrontDoorOpened && !isRearDoorOpened && !isHoodDoorOpened && !isBootDoorOpened;
    }
}
