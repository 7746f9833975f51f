package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

/**
 * Data style of the configuration records. It adds no properties of its own to QappDataStyle.
 */
public class ConfigurationStyle extends QappDataStyle {

	private static DOMDObj    MDOConfigurationStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_ConfigurationStyle() {
		if (MDOConfigurationStyle == null)
			MDOConfigurationStyle = StyleMD("ConfigurationStyle", "Configuration Style");
		return MDOConfigurationStyle;
	}

	public DOMDObj GetMD() {
		return GetDOMD_ConfigurationStyle();
	}
}
