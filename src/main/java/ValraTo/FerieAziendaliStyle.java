package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the Ferie Aziendali records. It adds no properties of its own to QappDataStyle.
 */
public class FerieAziendaliStyle extends QappDataStyle {

	private static DOMDObj    MDOFerieAziendaliStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_FerieAziendaliStyle() {
		if (MDOFerieAziendaliStyle == null)
			MDOFerieAziendaliStyle = StyleMD("FerieAziendaliStyle", "Ferie Aziendali Style");
		return MDOFerieAziendaliStyle;
	}

	public DOMDObj GetMD() {
		return GetDOMD_FerieAziendaliStyle();
	}
}
