package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the Festività records. It adds no properties of its own to QappDataStyle.
 */
public class Festivitue0Style extends QappDataStyle {

	private static DOMDObj    MDOFestivitue0Style;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_FestivitàStyle() {
		if (MDOFestivitue0Style == null)
			MDOFestivitue0Style = StyleMD("FestivitàStyle", "Festività Style");
		return MDOFestivitue0Style;
	}

	public DOMDObj GetMD() {
		return GetDOMD_FestivitàStyle();
	}
}
