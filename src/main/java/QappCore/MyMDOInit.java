/*
 * Returns the cached metadata of a QappCore document chosen by its exact, case-sensitive name;
 * QappDataStyle is the only name it accepts.
 */
package QappCore;

import com.progamma.doc.DOMDObj;

public class MyMDOInit extends com.progamma.doc.MDOInit implements java.io.Serializable{

	/**
	 * An unknown name throws.
	 */
	public static DOMDObj GetMetaData(String DOName) throws Exception {
			if (DOName.equals("QappDataStyle")) {
				return QappDataStyle.GetDOMD_QappDataStyle();
      }
		throw new Exception("ERR -100006: ["+DOName+"] Classe Sconosciuta");
	}

}
