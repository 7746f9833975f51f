package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the Altro records. It adds no properties of its own to QappDataStyle.
 */
public class AltroStyle extends QappDataStyle {

	private static DOMDObj    MDOAltroStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_AltroStyle() {
		if (MDOAltroStyle == null)
			MDOAltroStyle = StyleMD("AltroStyle", "Altro Style");
		return MDOAltroStyle;
	}

	public DOMDObj GetMD() {
		return GetDOMD_AltroStyle();
	}
}
