/*
 * Runs hand-coded state machines over the names of the events the engine delivers, with the alarm,
 * block and remote states held in three enum fields and the car automaton keeping no state of its
 * own. All four automata act through the same four action objects and the context passed to
 * process, and guards read values such as o1.x1, o2.x1 and o4.x1 to choose a branch. Because the
 * states are fields of one processor, each engine made by createModelEngine keeps its own copy,
 * and they persist from event to event.
 */
package main;

import car.CarBlockCO;
import car.CarBlockEP;
import car.CarCO;
import car.CarStateEP;
import car.SignalsCO;

import com.evelopers.unimod.core.stateworks.Event;
import com.evelopers.unimod.runtime.EventProcessor;
import com.evelopers.unimod.runtime.ModelEngine;
import com.evelopers.unimod.runtime.context.StateMachineContext;

import remote.RemoteCO;
import remote.RemoteEP;
import remote.RemotePhysicalEP;

/**
 * Model1: the automata A1 Car, A2 Alarm, A3 CarBlock and A4 Remote. Every event is offered to the
 * four in that order; an automaton with no transition for it in its current state ignores it. In a
 * transition the state changes before the actions run.
 */
public class Model1EventProcessor implements EventProcessor {
    /**
     * States of A2; myAlarm starts in DISARMED.
     */
    private enum Alarm { DISARMED, ARMED, ALARM }

    /**
     * States of A3: LOCKED is reached only from UNLOCKED, BLOCKED only from LOCKED, and e402
     * returns both of them to UNLOCKED.
     */
    private enum Block { UNLOCKED, LOCKED, BLOCKED }

    /**
     * States of A4: the NORMAL pair is outside the menu, and MAIN, SILENT and SENSOR are the three
     * menus. In each menu, e301 steps through the items in declaration order and wraps from the
     * EXIT item back to the first item.
     */
    private enum Remote {
        NORMAL_UNLOCKED, NORMAL_LOCKED, MAIN_SILENT, MAIN_SENSOR, MAIN_EXIT, SILENT_ENABLE,
        SILENT_DISABLE, SILENT_EXIT, SENSOR_LOW, SENSOR_MIDDLE, SENSOR_HIGH, SENSOR_EXIT
    }

    /**
     * Action objects shared by the automata; o2 is used by A2 and A4 as well as A3, so its x1
     * answer is read by three automata.
     */
    private final CarCO o1 = new CarCO();
    private final CarBlockCO o2 = new CarBlockCO();
    private final SignalsCO o3 = new SignalsCO();
    private final RemoteCO o4 = new RemoteCO();

    /**
     * Start states of a fresh processor, so every new engine starts disarmed, unlocked and out of
     * the menu.
     */
    private Alarm myAlarm = Alarm.DISARMED;
    private Block myBlock = Block.UNLOCKED;
    private Remote myRemote = Remote.NORMAL_UNLOCKED;

    /**
     * With {@code queued} the engine handles events one at a time on its own thread; without it
     * each event is handled at once in the thread that fires it.
     */
    public static ModelEngine createModelEngine(boolean queued) {
        // The processor comes first, followed by the four event providers whose String constants
        // the automata compare event names against.
        return new ModelEngine(new Model1EventProcessor(), queued,
                new CarStateEP(), new RemoteEP(), new CarBlockEP(), new RemotePhysicalEP());
    }

    public void process(Event event, StateMachineContext c) {
        // Only the name is used; a switch on a String compares with equals, so a name that no
        // automaton knows matches no case and changes nothing.
        String e = event.getName();
        // No method reports whether it took a transition, so all four are always called, and each
        // finishes its actions before the next sees the event.
        car(e, c);
        alarm(e, c);
        carBlock(e, c);
        remote(e, c);
    }

    // A1 Car: e101..e112 call o1.z1..o1.z12
    private void car(String e, StateMachineContext c) {
        // The switch has no default, so e113, e114 and every other name pass through A1 untouched.
        switch (e) {
            case CarStateEP.E101 -> o1.z1(c);
            case CarStateEP.E102 -> o1.z2(c);
            case CarStateEP.E103 -> o1.z3(c);
            case CarStateEP.E104 -> o1.z4(c);
            case CarStateEP.E105 -> o1.z5(c);
            case CarStateEP.E106 -> o1.z6(c);
            case CarStateEP.E107 -> o1.z7(c);
            case CarStateEP.E108 -> o1.z8(c);
            case CarStateEP.E109 -> o1.z9(c);
            case CarStateEP.E110 -> o1.z10(c);
            case CarStateEP.E111 -> o1.z11(c);
            case CarStateEP.E112 -> o1.z12(c);
        }
    }

    // A2 Alarm: arming is refused while anything is open; a light shock at low sensitivity is ignored
    private void alarm(String e, StateMachineContext c) {
        // The outer switch selects the current state and the inner switch selects the event; any
        // state and event pair without a case is ignored.
        switch (myAlarm) {
            case DISARMED -> {
                switch (e) {
                    case RemoteEP.E201 -> {
                        // o1.x1 decides between arming and refusal; myAlarm changes only on the
                        // true branch, so a refusal leaves A2 disarmed.
                        if (o1.x1(c)) {
                            myAlarm = Alarm.ARMED;
                            o3.z1(c); o3.z9(c);
                        } else {
                            o3.z3(c); o3.z11(c);
                        }
                    }
                    // Disarming while already disarmed keeps the state but runs the same o3
                    // actions as disarming from ARMED.
                    case RemoteEP.E202 -> { o3.z2(c); o3.z10(c); }
                }
            }
            case ARMED -> {
                switch (e) {
                    // Arming again while armed repeats the arming actions, with no state change
                    // and no o1.x1 check.
                    case RemoteEP.E201 -> { o3.z1(c); o3.z9(c); }
                    case RemoteEP.E202 -> { myAlarm = Alarm.DISARMED; o3.z2(c); o3.z10(c); }
                    case RemoteEP.E203 -> o3.z5(c);
                    // Only these odd-numbered car events go to ALARM; e102, e104 and the other
                    // even ones are ignored while armed.
                    case CarStateEP.E101, CarStateEP.E103, CarStateEP.E105, CarStateEP.E107, CarStateEP.E109 -> {
                        myAlarm = Alarm.ALARM;
                        o3.z8(c); o3.z12(c);
                    }
                    case CarStateEP.E113 -> {
                        // o2.x1 returns a level, and only 2 and 3 have an action here; for
                        // example, with a level of 1, e113 runs no o3 action and the state stays
                        // ARMED.
                        switch (o2.x1(c)) {
                            case 2 -> o3.z13(c);
                            case 3 -> o3.z6(c);
                        }
                    }
                    case CarStateEP.E114 -> {
                        // On e114, only level 1 stays ARMED; any other value, such as 2 or 3,
                        // moves to ALARM.
                        if (o2.x1(c) == 1) {
                            o3.z6(c);
                        } else {
                            myAlarm = Alarm.ALARM;
                            o3.z7(c);
                        }
                    }
                }
            }
            case ALARM -> {
                // e202 is the only way out of ALARM; every other event, including e201 and the car
                // events, is ignored until then.
                if (e.equals(RemoteEP.E202)) {
                    myAlarm = Alarm.DISARMED;
                    o3.z4(c); o3.z10(c);
                }
            }
        }
    }

    // A3 CarBlock: the sensitivity in any state, the lock and the engine block
    private void carBlock(String e, StateMachineContext c) {
        // This switch runs before the state switch, and its names never appear there, so no event
        // runs actions from both switches.
        switch (e) {
            case RemoteEP.E204 -> o2.z5(c);
            case RemoteEP.E205 -> o2.z6(c);
            case RemoteEP.E206 -> o2.z7(c);
        }
        switch (myBlock) {
            case UNLOCKED -> {
                if (e.equals(CarBlockEP.E401)) {
                    myBlock = Block.LOCKED;
                    o2.z1(c);
                }
            }
            case LOCKED -> {
                // From LOCKED, e402 unlocks and e404 blocks; a repeated e401 is ignored, and e403
                // and e405 are never handled by A3.
                if (e.equals(CarBlockEP.E402)) {
                    myBlock = Block.UNLOCKED;
                    o2.z2(c);
                } else if (e.equals(CarBlockEP.E404)) {
                    myBlock = Block.BLOCKED;
                    o2.z3(c);
                }
            }
            case BLOCKED -> {
                // BLOCKED ignores everything except e402, which goes straight to UNLOCKED and runs
                // o2.z2 and then o2.z4.
                if (e.equals(CarBlockEP.E402)) {
                    myBlock = Block.UNLOCKED;
                    o2.z2(c); o2.z4(c);
                }
            }
        }
    }

    // A4 Remote: the car's notices in every state, then the buttons
    private void remote(String e, StateMachineContext c) {
        switch (e) {
            // The car's notices move myRemote only between the two NORMAL states; while a menu is
            // open the state is kept, but the o4 actions still run.
            case CarBlockEP.E401 -> {
                if (myRemote == Remote.NORMAL_UNLOCKED) {
                    myRemote = Remote.NORMAL_LOCKED;
                }
                o4.z26(c); o4.z10(c); o4.z28(c);
            }
            // Mirror of e401: NORMAL_LOCKED returns to NORMAL_UNLOCKED, and a menu state stays as
            // it is.
            case CarBlockEP.E402 -> {
                if (myRemote == Remote.NORMAL_LOCKED) {
                    myRemote = Remote.NORMAL_UNLOCKED;
                }
                o4.z27(c); o4.z25(c); o4.z28(c);
            }
            // o4.z28 is the last action of every car notice in this switch.
            case CarBlockEP.E403 -> { o4.z9(c); o4.z28(c); }
            case CarBlockEP.E404, CarBlockEP.E405 -> { o4.z24(c); o4.z28(c); }
            case RemotePhysicalEP.E301 -> rightButton(c);
            // e302 acts only in the NORMAL states and never changes myRemote; inside a menu it is
            // ignored.
            case RemotePhysicalEP.E302 -> {
                if (myRemote == Remote.NORMAL_UNLOCKED || myRemote == Remote.NORMAL_LOCKED) {
                    o4.z2(c);
                }
            }
            case RemotePhysicalEP.E303 -> middleButton(c);
        }
    }

    // e301 arms in the normal states and steps to the next item in the menu
    private void rightButton(StateMachineContext c) {
        // Whenever myRemote enters a menu item, the action tied to that item runs, whether the
        // item is reached by a step here or by a choice in middleButton. The pairs are: z14 for
        // MAIN_SILENT, z15 for MAIN_SENSOR, z16 and z17 for the silent items, z18 to z20 for the
        // sensor items, and z21 for any EXIT. A new transition into an item must run the same
        // action.
        switch (myRemote) {
            case NORMAL_UNLOCKED, NORMAL_LOCKED -> o4.z1(c);
            case MAIN_SILENT -> { myRemote = Remote.MAIN_SENSOR; o4.z15(c); }
            case MAIN_SENSOR -> { myRemote = Remote.MAIN_EXIT; o4.z21(c); }
            case MAIN_EXIT -> { myRemote = Remote.MAIN_SILENT; o4.z14(c); }
            case SILENT_ENABLE -> { myRemote = Remote.SILENT_DISABLE; o4.z17(c); }
            case SILENT_DISABLE -> { myRemote = Remote.SILENT_EXIT; o4.z21(c); }
            case SILENT_EXIT -> { myRemote = Remote.SILENT_ENABLE; o4.z16(c); }
            case SENSOR_LOW -> { myRemote = Remote.SENSOR_MIDDLE; o4.z19(c); }
            case SENSOR_MIDDLE -> { myRemote = Remote.SENSOR_HIGH; o4.z20(c); }
            case SENSOR_HIGH -> { myRemote = Remote.SENSOR_EXIT; o4.z21(c); }
            case SENSOR_EXIT -> { myRemote = Remote.SENSOR_LOW; o4.z18(c); }
        }
    }

    // e303 opens the menu while unlocked, searches for the car while locked, and chooses in the menu
    private void middleButton(StateMachineContext c) {
        // The menu opens only from NORMAL_UNLOCKED; in NORMAL_LOCKED the middle button runs o4.z3
        // and stays put.
        switch (myRemote) {
            case NORMAL_UNLOCKED -> { myRemote = Remote.MAIN_SILENT; o4.z22(c); o4.z11(c); o4.z14(c); }
            case NORMAL_LOCKED -> o4.z3(c);
            case MAIN_SILENT -> {
                // The silent submenu opens on the item that o4.x1 selects, not always on its first
                // item: true gives SILENT_ENABLE and false gives SILENT_DISABLE.
                if (o4.x1(c)) {
                    myRemote = Remote.SILENT_ENABLE;
                    o4.z12(c); o4.z16(c);
                } else {
                    myRemote = Remote.SILENT_DISABLE;
                    o4.z12(c); o4.z17(c);
                }
            }
            case MAIN_SENSOR -> {
                // The sensor submenu opens on the level that o2.x1 returns: 1 gives LOW, 2 gives
                // MIDDLE and 3 gives HIGH. Any other value leaves the remote in MAIN_SENSOR and
                // runs no action.
                switch (o2.x1(c)) {
                    case 1 -> { myRemote = Remote.SENSOR_LOW; o4.z13(c); o4.z18(c); }
                    case 2 -> { myRemote = Remote.SENSOR_MIDDLE; o4.z13(c); o4.z19(c); }
                    case 3 -> { myRemote = Remote.SENSOR_HIGH; o4.z13(c); o4.z20(c); }
                }
            }
            // Choices that close the menu all return to NORMAL_UNLOCKED, the only state the menu
            // opens from, and end with o4.z23 after the item's own action.
            case MAIN_EXIT -> { myRemote = Remote.NORMAL_UNLOCKED; o4.z23(c); }
            case SILENT_ENABLE -> { myRemote = Remote.NORMAL_UNLOCKED; o4.z4(c); o4.z23(c); }
            case SILENT_DISABLE -> { myRemote = Remote.NORMAL_UNLOCKED; o4.z5(c); o4.z23(c); }
            // A submenu's EXIT returns to the main-menu item that opened it and runs the same z11
            // that opening the main menu runs.
            case SILENT_EXIT -> { myRemote = Remote.MAIN_SILENT; o4.z11(c); o4.z14(c); }
            case SENSOR_LOW -> { myRemote = Remote.NORMAL_UNLOCKED; o4.z6(c); o4.z23(c); }
            case SENSOR_MIDDLE -> { myRemote = Remote.NORMAL_UNLOCKED; o4.z7(c); o4.z23(c); }
            case SENSOR_HIGH -> { myRemote = Remote.NORMAL_UNLOCKED; o4.z8(c); o4.z23(c); }
            case SENSOR_EXIT -> { myRemote = Remote.MAIN_SENSOR; o4.z11(c); o4.z15(c); }
        }
    }
}
