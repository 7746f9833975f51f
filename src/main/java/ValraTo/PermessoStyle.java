/*
 * Defines a data style document on QappDataStyle that adds no properties or collections and reuses
 * the nine base properties of its parent. Its metadata is built once, takes the QappDataStyle
 * metadata as its base, and is shared by all instances. SetMainFrm keeps this document's own frame
 * and database but gives the base class the frame and database of that frame's QappCoreObject.
 * initialize provides the concrete style by passing a name, an RGB colour, two image names and a
 * number to the inherited SetData.
 */
package ValraTo;

import QappCore.QappDataStyle;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class PermessoStyle extends QappDataStyle {

	/**
	 * Frame and database stored for this document; the base class is bound elsewhere, as
	 * SetMainFrm shows.
	 */
	private MyWebEntryPoint      MainFrm;
	private IMDBObj       IMDB;
	/**
	 * When null, CreatePermessoStyle calls the constructor; otherwise the name chooses the class
	 * to create.
	 */
	private static String ClassName = null;

	public  static int        MAX_VARS    = 0;
	/**
	 * The metadata's BaseProps: aVars is sized MAX_VARS + BASE_VARS = 0 + 9 = 9 slots for the
	 * inherited properties.
	 */
	public  static int        BASE_VARS   = 9;
	public  static int        BASE_COLLS  = 0;
	private static DOMDObj    MDOPermessoStyle;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public PermessoStyle() {
	}

	public PermessoStyle(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null) {
			SetMainFrm(w, imdb);
		}
	}

	@Override
	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a database with a larger DBSize than the stored one, or a first database, counts as
		// a change.
		boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());

		if ((MainFrm == null) || IMDBChanged) {
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint)mainfrm;
			if (IMDBChanged)
				IMDB = (IMDBObj)imdb;

			// Allocated and filled once per instance; later calls leave the existing values
			// untouched.
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			DOMDObj MD = GetMD();
			// Collections are numbered from 1, so the last one is reached with <= GetNumColl.
			for (int i = 1;i<=MD.GetNumColl();i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}

			// The base class is bound to the core component's frame and database, not to the ones
			// stored above. MainFrm must therefore be non-null here, and a first call with a null
			// frame throws.
			mainfrm = MainFrm.QappCoreObject.MainFrm;
			imdb = MainFrm.QappCoreObject.IMDB;
			super.SetMainFrm(mainfrm, imdb);
		}
	}

	public Object GetMainFrm() {
		return MainFrm;
	}

	public IDDocHelper GetDocHelper() {
		if (MainFrm != null)
			return MainFrm.DocHelper;
		return null;
	}

	public Object GetIMDB() {
		return IMDB;
	}

	public void RefreshUI() {
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}

	public LinkedList GetModifiedList() {
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		return null;
	}

	public HashMap GetSchemaCache() {
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		return null;
	}

	@Override
	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open);
	}

	/**
	 * Built once under the class lock, then returned unchanged to every caller.
	 */
	public static synchronized DOMDObj GetDOMD_PermessoStyle() {
		if (MDOPermessoStyle != null)
			return MDOPermessoStyle;
		MDOPermessoStyle = new DOMDObj();
		MDOPermessoStyle.ObjTag = "PermessoStyle";
		MDOPermessoStyle.ObjGUID = "F55DD743-51EC-46E0-AAB0-9FE0686CB960";
		MDOPermessoStyle.UIName = "Permesso Style";
		MDOPermessoStyle.Services = 0;
		MDOPermessoStyle.BaseProps = BASE_VARS;
		MDOPermessoStyle.BaseColls = 0;
		try {
			// Links the inherited QappDataStyle metadata as base. If that lookup throws, the
			// exception is ignored and BaseMD is not set.
			MDOPermessoStyle.BaseMD = QappCore.MyMDOInit.GetMetaData("QappDataStyle");
		}
		catch (Exception e) {}
		MDOPermessoStyle.SetNumProp(0);
		MDOPermessoStyle.SetNumColl(0);
		return MDOPermessoStyle;
	}

	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_PermessoStyle();
		// Prepares the shared metadata for this instance's frame on every call.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName) {
		try {
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e) {
			System.err.println("[PermessoStyle.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}

	public IDDocument CreateDocument(String ClassName) {
		try {
			// Looks in MyMDOInit first and then in the frame. A null from both makes SetMainFrm
			// throw, and that is logged and turned into a null return.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e) {
			System.err.println("[PermessoStyle.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	@Override
	public void InitDefaults() {
		super.InitDefaults();
	}

	@Override
	public void Init() throws Exception {
		// InitDefaults runs first, then MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	@Override
	public void SetPropByIndex(int Idx,IDVariant NewValue) {
		super.SetPropByIndex(Idx,NewValue);
	}

	@Override
	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

	@Override
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	@Override
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		String[] SqlText = new String[6];

		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return ;
		}
		StringBuffer SQL = new StringBuffer();
		for(int i = 0; i<6;i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText[i]);
				if (i == 2) {
					// "Where" clause extension
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0) {
						if (SqlText[i].length() == 0)
							SQL.append(" where ");
						else
							SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}

	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}

	@Override
	public String GetDBExpr(int PropIdx) {
		return super.GetDBExpr(PropIdx);
	}

	public static PermessoStyle CreatePermessoStyle() {
		return CreatePermessoStyle(null, null);
	}

	public static PermessoStyle CreatePermessoStyle(Object mainfrm, Object imdb) {
		return CreatePermessoStyle(mainfrm, imdb, null);
	}

	public static PermessoStyle CreatePermessoStyle(Object mainfrm, Object imdb, Object mainfrmCF) {
		PermessoStyle newobj = null;
		// With no substitute name, a new PermessoStyle is built directly from the casted
		// arguments.
		if (ClassName == null)
			newobj = new PermessoStyle((MyWebEntryPoint) mainfrm, (IMDBObj)imdb);
		else {
			// Otherwise mainfrmCF replaces a null frame, and with no frame at all the factory
			// returns null.
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			if (mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (PermessoStyle)app.CreateDocument(ClassName);
				else {
					// For "Comp.Style" the namespace "Comp" is looked up and "Style" is created
					// inside that component.
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (PermessoStyle)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
					else {
						// A missing component is logged with the class name as parameter, and null
						// is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreatePermessoStyle", "Can't find component " + CompNameSpace + " while handling PermessoStyle class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	public static synchronized void SetClassName(String cn) {
		// Static and synchronized: the new name applies to all later factory calls.
		ClassName = cn;
	}

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD = GetDOMD_PermessoStyle();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// Locks the shared property metadata while its concept is replaced.
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow can change the form name, and an empty result opens nothing and returns null.
		this.OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		return null;
	}

	public static boolean IsMyInstance(Object obj) {
		return obj instanceof PermessoStyle;
	}

	public static String GetClassName(boolean FullName) {
		// For "ValraTo.PermessoStyle" with ClassWithPackage true, the package length 7 plus 1
		// gives substring(8), which is "PermessoStyle".
		return FullName ? PermessoStyle.class.getName():
			Glb.ClassWithPackage(PermessoStyle.class) ? PermessoStyle.class.getName().substring(PermessoStyle.class.getPackage().getName().length() + 1) : PermessoStyle.class.getName();
	}

	public int initialize() {
		StringBuffer SbSql = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;
			IDVariant v_LIGHTGREEN = null;
			// Glb.RGB receives 150, 208, 93 and 0, each unwrapped from an IDVariant, and the
			// result is kept in v_LIGHTGREEN.
			v_LIGHTGREEN = new IDVariant(Glb.RGB(new IDVariant(150L).intValue(), new IDVariant(208L).intValue(), new IDVariant(93L).intValue(), new IDVariant(0L).intValue()));
			// Passes the style name "AssenzePermessi", the colour, two image file names and the
			// value 3 to the inherited SetData.
			super.SetData(new IDVariant("AssenzePermessi"), v_LIGHTGREEN, new IDVariant("letterap.png"), new IDVariant("letterapmob.png"), new IDVariant(3L));
			return ReturnStatus;
		}
		catch(Exception  _e) {
			// Errors are handed to the frame's error handler and reported as -1, while success
			// returns 0.
			MainFrm.ErrObj.ProcError("PermessoStyle", "initialize", _e);
			return -1;
		}
	}

}
