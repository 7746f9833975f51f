package IxroTor;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class MyMDOInit extends com.progamma.doc.MDOInit implements java.io.Serializable{

	/**
	 * Maps a document name to a new instance by exact, case-sensitive match. An unknown name
	 * returns null.
	 */
	public static IDDocument CreateDocument(String DOName) {
		if (DOName.equals("Aspose")) {
			return new Aspose();
		}
		return null;
	}
	/**
	 * Takes the same names as CreateDocument, but an unknown name throws instead of returning
	 * null.
	 */
	public static DOMDObj GetMetaData(String DOName) throws Exception {
			if (DOName.equals("Aspose")) {
				return Aspose.GetDOMD_Aspose();
      }
		throw new Exception("ERR -100006: ["+DOName+"] Classe Sconosciuta");
	}

}
