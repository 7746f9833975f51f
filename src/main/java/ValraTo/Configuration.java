package ValraTo;

import com.progamma.IMDBObj;

/**
 * The form of the absences' configuration. The host draws it.
 */
public class Configuration extends com.progamma.is.WebForm {

	public static void ImdbInit(IMDBObj IMDB) {
	}
}
