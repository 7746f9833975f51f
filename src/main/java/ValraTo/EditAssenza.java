package ValraTo;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The command that edits an absence. It has no properties or collections of its own.
 */
public class EditAssenza extends IDDocument {

	private static DOMDObj    MDOEditAssenza;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_EditAssenza() {
		if (MDOEditAssenza != null)
			return MDOEditAssenza;
		MDOEditAssenza = new DOMDObj();
		MDOEditAssenza.ObjTag = "EditAssenza";
		MDOEditAssenza.UIName = "Edit Assenza";
		MDOEditAssenza.SetNumProp(0);
		MDOEditAssenza.SetNumColl(0);
		return MDOEditAssenza;
	}

	public DOMDObj GetMD() {
		return GetDOMD_EditAssenza();
	}
}
