/*
 * Logs central-lock and engine-block messages through CarGui and holds a sensitivity level that
 * z5, z6 and z7 overwrite and x1 reads back. None of the methods use the StateMachineContext
 * passed in.
 */
package car;

import com.evelopers.unimod.runtime.ControlledObject;
import com.evelopers.unimod.runtime.context.StateMachineContext;

import main.CarGui;

public class CarBlockCO implements ControlledObject {
    /**
     * Only the values 1, 2 and 3 are ever assigned, and starting at 2 gives the same level that z6
     * sets.
     */
    private int mySensitivity = 2; // Устанавливаем уровень чувствительности как средний

    public void z1(StateMachineContext aContext) {
        CarGui.addToLog("Запереть центральный замок");
    }

    public void z2(StateMachineContext aContext) {
        CarGui.addToLog("Отпереть центральный замок");
    }

    public void z3(StateMachineContext aContext) {
        CarGui.addToLog("Заблокировать двигатель");
    }

    public void z4(StateMachineContext aContext) {
        CarGui.addToLog("Разблокировать двигатель");
    }

    public void z5(StateMachineContext aContext) {
        mySensitivity = 1;
        CarGui.addToLog("Уровень чувствительности установлен слабым");
    }

    public void z6(StateMachineContext aContext) {
        mySensitivity = 2;
        CarGui.addToLog("Уровень чувствительности установлен средним");
    }

    public void z7(StateMachineContext aContext) {
        mySensitivity = 3;
        CarGui.addToLog("Уровень чувствительности установлен сильным");
    }

    /**
     * Returns whatever z5 to z7 last stored, or 2 if none of them has run.
     */
    public int x1(StateMachineContext aContext) {
        return mySensitivity;
    }
}
