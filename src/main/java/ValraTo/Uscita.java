package ValraTo;

import com.progamma.IMDBObj;

/**
 * The exit form. The host draws it.
 */
public class Uscita extends com.progamma.is.WebForm {

	public static void ImdbInit(IMDBObj IMDB) {
	}
}
