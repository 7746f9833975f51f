package ValraTo;

import com.progamma.IMDBObj;

/**
 * The form of an absence, which Assenza.Show opens. The host draws it.
 */
public class AssenzeForm extends com.progamma.is.WebForm {

	public static void ImdbInit(IMDBObj IMDB) {
	}
}
