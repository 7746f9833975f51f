package ValraTo;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The command that edits an absence in a popup, disabled. It has no properties or collections of its own.
 */
public class EditAssenzaPopupDISABLED extends IDDocument {

	private static DOMDObj    MDOEditAssenzaPopupDISABLED;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_EditAssenzaPopupDISABLED() {
		if (MDOEditAssenzaPopupDISABLED != null)
			return MDOEditAssenzaPopupDISABLED;
		MDOEditAssenzaPopupDISABLED = new DOMDObj();
		MDOEditAssenzaPopupDISABLED.ObjTag = "EditAssenzaPopupDISABLED";
		MDOEditAssenzaPopupDISABLED.UIName = "Edit Assenza Popup DISABLED";
		MDOEditAssenzaPopupDISABLED.SetNumProp(0);
		MDOEditAssenzaPopupDISABLED.SetNumColl(0);
		return MDOEditAssenzaPopupDISABLED;
	}

	public DOMDObj GetMD() {
		return GetDOMD_EditAssenzaPopupDISABLED();
	}
}
