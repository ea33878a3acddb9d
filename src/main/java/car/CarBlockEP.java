/*
 * Forwards events e401 to e405 into a UniMod ModelEngine kept in a static field, so SignalsCO can
 * raise them through the static fireEvent without holding a provider instance.
 */
package car;

import com.evelopers.common.exception.CommonException;
import com.evelopers.unimod.core.stateworks.Event;
import com.evelopers.unimod.runtime.EventProvider;
import com.evelopers.unimod.runtime.ModelEngine;
import com.evelopers.unimod.runtime.context.StateMachineContextImpl;

public class CarBlockEP implements EventProvider {
    private static ModelEngine myEngine;

    public static final String E401 = "e401";
    public static final String E402 = "e402";
    public static final String E403 = "e403";
    public static final String E404 = "e404";
    public static final String E405 = "e405";

    public void dispose() {

    }

    /**
     * Only the first engine is kept, and later init calls leave it unchanged.
     */
    public void init(ModelEngine aEngine) throws CommonException {
        if (myEngine != null) {
            return;
        }
        myEngine = aEngine;
    }

    /**
     * Events fired before init are dropped, and each call builds a fresh context.
     */
    public static void fireEvent(String aEvent) {
        if (myEngine != null) {
            myEngine.getEventManager().handle(new Event(aEvent), StateMachineContextImpl.create());
        }
    }
}
