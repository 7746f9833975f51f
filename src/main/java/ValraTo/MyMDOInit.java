/*
 * Maps a document name to a new document instance, or to its metadata, by comparing the name
 * case-sensitively against a fixed list with equals. Both CreateDocument and GetMetaData check the
 * same 19 names in the same order, so adding a document means adding a branch to each. An unknown
 * name gives null from CreateDocument but an exception from GetMetaData. A null name throws a
 * NullPointerException in both methods.
 */
package ValraTo;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class MyMDOInit extends com.progamma.doc.MDOInit implements java.io.Serializable{

	/**
	 * Delegates with a null second argument.
	 */
	public static IDDocument CreateDocument(String DOName) {
		return CreateDocument( DOName, null );
	}
	/**
	 * Returns a new instance on each call, and unmatched names fall through to null, so callers
	 * must check the result. The form classes AssenzeForm, Uscita, CruscottoMieAssenze and
	 * Configuration, which MyImdbInit initializes, have no branch here.
	 */
	public static IDDocument CreateDocument(String DOName, Object mainfrmCF) {
		if (DOName.equals("NewAssenza")) {
			return new NewAssenza();
		}
		if (DOName.equals("NewAssenzaPopupDISABLED")) {
			return new NewAssenzaPopupDISABLED();
		}
		if (DOName.equals("EditAssenza")) {
			return new EditAssenza();
		}
		if (DOName.equals("EditAssenzaPopupDISABLED")) {
			return new EditAssenzaPopupDISABLED();
		}
		if (DOName.equals("DeleteAssenza")) {
			return new DeleteAssenza();
		}
		if (DOName.equals("FerieStyle")) {
			return new FerieStyle();
		}
		if (DOName.equals("PermessoStyle")) {
			return new PermessoStyle();
		}
		if (DOName.equals("AltroStyle")) {
			return new AltroStyle();
		}
		if (DOName.equals("MalattiaStyle")) {
			return new MalattiaStyle();
		}
		if (DOName.equals("InfortunioStyle")) {
			return new InfortunioStyle();
		}
		if (DOName.equals("FerieAziendaliStyle")) {
			return new FerieAziendaliStyle();
		}
		// The key is written with a Unicode escape and does not equal the class name
		// Festivitue0Style, so callers must pass the name containing the escaped character, not
		// the class name.
		if (DOName.equals("Festivit\u00E0Style")) {
			return new Festivitue0Style();
		}
		if (DOName.equals("ConfigurationStyle")) {
			return new ConfigurationStyle();
		}
		if (DOName.equals("Assenza")) {
			return new Assenza();
		}
		if (DOName.equals("CommandHandler")) {
			return new CommandHandler();
		}
		if (DOName.equals("Repetition")) {
			return new Repetition();
		}
		if (DOName.equals("ConfigurationAssenze")) {
			return new ConfigurationAssenze();
		}
		if (DOName.equals("ConfigurationOrderBy")) {
			return new ConfigurationOrderBy();
		}
		if (DOName.equals("ConfigurationSelectBy")) {
			return new ConfigurationSelectBy();
		}
		return null;
	}
	/**
	 * Each branch calls the class's static GetDOMD_ method instead of creating an instance, so no
	 * document object is built just to read its metadata.
	 */
	public static DOMDObj GetMetaData(String DOName) throws Exception {
			if (DOName.equals("NewAssenza")) {
				return NewAssenza.GetDOMD_NewAssenza();
      }
			if (DOName.equals("NewAssenzaPopupDISABLED")) {
				return NewAssenzaPopupDISABLED.GetDOMD_NewAssenzaPopupDISABLED();
      }
			if (DOName.equals("EditAssenza")) {
				return EditAssenza.GetDOMD_EditAssenza();
      }
			if (DOName.equals("EditAssenzaPopupDISABLED")) {
				return EditAssenzaPopupDISABLED.GetDOMD_EditAssenzaPopupDISABLED();
      }
			if (DOName.equals("DeleteAssenza")) {
				return DeleteAssenza.GetDOMD_DeleteAssenza();
      }
			if (DOName.equals("FerieStyle")) {
				return FerieStyle.GetDOMD_FerieStyle();
      }
			if (DOName.equals("PermessoStyle")) {
				return PermessoStyle.GetDOMD_PermessoStyle();
      }
			if (DOName.equals("AltroStyle")) {
				return AltroStyle.GetDOMD_AltroStyle();
      }
			if (DOName.equals("MalattiaStyle")) {
				return MalattiaStyle.GetDOMD_MalattiaStyle();
      }
			if (DOName.equals("InfortunioStyle")) {
				return InfortunioStyle.GetDOMD_InfortunioStyle();
      }
			if (DOName.equals("FerieAziendaliStyle")) {
				return FerieAziendaliStyle.GetDOMD_FerieAziendaliStyle();
      }
			if (DOName.equals("Festivit\u00E0Style")) {
				return Festivitue0Style.GetDOMD_FestivitàStyle();
      }
			if (DOName.equals("ConfigurationStyle")) {
				return ConfigurationStyle.GetDOMD_ConfigurationStyle();
      }
			if (DOName.equals("Assenza")) {
				return Assenza.GetDOMD_Assenza();
      }
			if (DOName.equals("CommandHandler")) {
				return CommandHandler.GetDOMD_CommandHandler();
      }
			if (DOName.equals("Repetition")) {
				return Repetition.GetDOMD_Repetition();
      }
			if (DOName.equals("ConfigurationAssenze")) {
				return ConfigurationAssenze.GetDOMD_ConfigurationAssenze();
      }
			if (DOName.equals("ConfigurationOrderBy")) {
				return ConfigurationOrderBy.GetDOMD_ConfigurationOrderBy();
      }
			if (DOName.equals("ConfigurationSelectBy")) {
				return ConfigurationSelectBy.GetDOMD_ConfigurationSelectBy();
      }
		// Unknown names end here with an error whose message includes the requested name in
		// brackets, unlike CreateDocument, which returns null.
		throw new Exception("ERR -100006: ["+DOName+"] Classe Sconosciuta");
	}

}
