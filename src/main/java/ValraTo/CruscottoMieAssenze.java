package ValraTo;

import com.progamma.IMDBObj;

/**
 * The dashboard of the user's own absences. The host draws it.
 */
public class CruscottoMieAssenze extends com.progamma.is.WebForm {

	public static void ImdbInit(IMDBObj IMDB) {
	}
}
