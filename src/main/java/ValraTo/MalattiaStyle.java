package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the Malattia records. It adds no properties of its own to QappDataStyle.
 */
public class MalattiaStyle extends QappDataStyle {

	private static DOMDObj    MDOMalattiaStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_MalattiaStyle() {
		if (MDOMalattiaStyle == null)
			MDOMalattiaStyle = StyleMD("MalattiaStyle", "Malattia Style");
		return MDOMalattiaStyle;
	}

	public DOMDObj GetMD() {
		return GetDOMD_MalattiaStyle();
	}
}
