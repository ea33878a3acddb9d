package car;

import com.evelopers.common.exception.CommonException;
import com.evelopers.unimod.core.stateworks.Event;
import com.evelopers.unimod.runtime.EventProvider;
import com.evelopers.unimod.runtime.ModelEngine;
import com.evelopers.unimod.runtime.context.StateMachineContextImpl;

/**
 * This provider keeps its own static engine, separate from CarBlockEP, so each provider needs its
 * own init before its events reach the model.
 */
public class CarStateEP implements EventProvider {
    private static ModelEngine myEngine;

    /**
     * Events come in pairs, odd then even, and CarImpl relies on that ordering.
     */
    public static final String E101 = "e101"; // Передняя дверь открыта
    public static final String E102 = "e102"; // Передняя дверь закрыта
    public static final String E103 = "e103"; // Задняя дверь открыта
    public static final String E104 = "e104"; // Задняя дверь закрыта
    public static final String E105 = "e105"; // Капот открыт
    public static final String E106 = "e106"; // Капот закрыт
    public static final String E107 = "e107"; // Багажник открыт
    public static final String E108 = "e108"; // Багажник закрыт
    public static final String E109 = "e109"; // Зажигание включено
    public static final String E110 = "e110"; // Зажигание выключено
    public static final String E111 = "e111"; // Центральный замок закрыт
    public static final String E112 = "e112"; // Центральный замок открыт
    public static final String E113 = "e113"; // Слабый удар
    public static final String E114 = "e114"; // Сильный удар

    public void dispose() {

    }

    /**
     * The first engine wins, and a second init call is ignored.
     */
    public void init(ModelEngine aEngine) throws CommonException {
        if (myEngine != null) {
            return;
        }
        myEngine = aEngine;
    }

    /**
     * Does nothing until init has run, so earlier events are lost rather than queued.
     */
    public static void fireEvent(String aEvent) {
        if (myEngine != null) {
            myEngine.getEventManager().handle(new Event(aEvent), StateMachineContextImpl.create());
        }
    }
}
