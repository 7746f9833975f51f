package ValraTo;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The command that deletes an absence. It has no properties or collections of its own.
 */
public class DeleteAssenza extends IDDocument {

	private static DOMDObj    MDODeleteAssenza;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_DeleteAssenza() {
		if (MDODeleteAssenza != null)
			return MDODeleteAssenza;
		MDODeleteAssenza = new DOMDObj();
		MDODeleteAssenza.ObjTag = "DeleteAssenza";
		MDODeleteAssenza.UIName = "Delete Assenza";
		MDODeleteAssenza.SetNumProp(0);
		MDODeleteAssenza.SetNumColl(0);
		return MDODeleteAssenza;
	}

	public DOMDObj GetMD() {
		return GetDOMD_DeleteAssenza();
	}
}
