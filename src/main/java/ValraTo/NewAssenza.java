package ValraTo;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The command that creates a new absence. It has no properties or collections of its own.
 */
public class NewAssenza extends IDDocument {

	private static DOMDObj    MDONewAssenza;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_NewAssenza() {
		if (MDONewAssenza != null)
			return MDONewAssenza;
		MDONewAssenza = new DOMDObj();
		MDONewAssenza.ObjTag = "NewAssenza";
		MDONewAssenza.UIName = "New Assenza";
		MDONewAssenza.SetNumProp(0);
		MDONewAssenza.SetNumColl(0);
		return MDONewAssenza;
	}

	public DOMDObj GetMD() {
		return GetDOMD_NewAssenza();
	}
}
