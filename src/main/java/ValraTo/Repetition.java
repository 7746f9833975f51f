package ValraTo;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The repetition of an absence. It has no properties or collections of its own.
 */
public class Repetition extends IDDocument {

	private static DOMDObj    MDORepetition;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public static synchronized DOMDObj GetDOMD_Repetition() {
		if (MDORepetition != null)
			return MDORepetition;
		MDORepetition = new DOMDObj();
		MDORepetition.ObjTag = "Repetition";
		MDORepetition.UIName = "Repetition";
		MDORepetition.SetNumProp(0);
		MDORepetition.SetNumColl(0);
		return MDORepetition;
	}

	public DOMDObj GetMD() {
		return GetDOMD_Repetition();
	}
}
