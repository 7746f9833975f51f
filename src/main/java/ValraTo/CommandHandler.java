package ValraTo;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The handler of the absence commands. It has no properties or collections of its own.
 */
public class CommandHandler extends IDDocument {

	private static DOMDObj    MDOCommandHandler;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_CommandHandler() {
		if (MDOCommandHandler != null)
			return MDOCommandHandler;
		MDOCommandHandler = new DOMDObj();
		MDOCommandHandler.ObjTag = "CommandHandler";
		MDOCommandHandler.UIName = "Command Handler";
		MDOCommandHandler.SetNumProp(0);
		MDOCommandHandler.SetNumColl(0);
		return MDOCommandHandler;
	}

	public DOMDObj GetMD() {
		return GetDOMD_CommandHandler();
	}
}
