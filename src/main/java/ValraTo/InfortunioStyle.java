package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the Infortunio records. It adds no properties of its own to QappDataStyle.
 */
public class InfortunioStyle extends QappDataStyle {

	private static DOMDObj    MDOInfortunioStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_InfortunioStyle() {
		if (MDOInfortunioStyle == null)
			MDOInfortunioStyle = StyleMD("InfortunioStyle", "Infortunio Style");
		return MDOInfortunioStyle;
	}

	public DOMDObj GetMD() {
		return GetDOMD_InfortunioStyle();
	}
}
