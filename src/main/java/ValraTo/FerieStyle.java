package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the Ferie records. It adds no properties of its own to QappDataStyle.
 */
public class FerieStyle extends QappDataStyle {

	private static DOMDObj    MDOFerieStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_FerieStyle() {
		if (MDOFerieStyle == null)
			MDOFerieStyle = StyleMD("FerieStyle", "Ferie Style");
		return MDOFerieStyle;
	}

	public DOMDObj GetMD() {
		return GetDOMD_FerieStyle();
	}
}
