/*
 * Delivers events into the UniMod engine. The engine arrives through init and is stored
 * statically, so RemoteCO and RemoteImpl can call fireEvent without holding a reference.
 */
package remote;

import com.evelopers.common.exception.CommonException;
import com.evelopers.unimod.core.stateworks.Event;
import com.evelopers.unimod.runtime.EventProvider;
import com.evelopers.unimod.runtime.ModelEngine;
import com.evelopers.unimod.runtime.context.StateMachineContextImpl;

public class RemoteEP implements EventProvider {
	public final static String E201 = "e201";
	public final static String E202 = "e202";
	public final static String E203 = "e203";
	public final static String E204 = "e204";
	public final static String E205 = "e205";
	public final static String E206 = "e206";

	private static ModelEngine myEngine;
	    
	public void dispose() {
	}

	public void init(ModelEngine engine) throws CommonException {
	    // Only the first engine is kept; later init calls are ignored.
	    if (myEngine != null) {
	        return;
	    }
	    myEngine = engine;
	}

	public static void fireEvent(String eventName) {
		// Events fired before init are dropped; each handled event gets a fresh context.
		if (myEngine != null) {
			myEngine.getEventManager().handle(new Event(eventName), StateMachineContextImpl.create());
		}
	}
}
