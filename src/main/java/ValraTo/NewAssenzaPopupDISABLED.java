/*
 * Defines a document class on IDDocument that declares no properties or collections of its own and
 * binds itself to a web entry point and an in-memory database. All instances share one metadata
 * object, which is built on first use, and GetMD prepares it for the current frame on each call.
 * Instances come from the static Create factories. These construct the class directly, or, after
 * SetClassName, ask the application or a named component to create the document. The accessors
 * read the stored frame, so they return null until SetMainFrm has stored one.
 */
package ValraTo;

import QappCore.QappCommandParameters;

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

public class NewAssenzaPopupDISABLED extends IDDocument {

	/**
	 * Frame and in-memory database this document is bound to; both stay null until SetMainFrm
	 * receives them.
	 */
	private MyWebEntryPoint      MainFrm;
	private IMDBObj       IMDB;
	/**
	 * Substitute class name read by the factory; while it is null the factory calls the
	 * constructor of this class.
	 */
	private static String ClassName = null;

	public  static int        MAX_VARS    = 0;
	public  static int        BASE_VARS   = 0;
	public  static int        BASE_COLLS  = 0;
	private static DOMDObj    MDONewAssenzaPopupDISABLED;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public NewAssenzaPopupDISABLED() {
	}

	public NewAssenzaPopupDISABLED(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null) {
			SetMainFrm(w, imdb);
		}
	}

	@Override
	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A database replaces the stored one only if none is stored yet or the new one reports a
		// larger DBSize: sizes 3 then 5 replace it, while 5 then 3 keep the first.
		boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());

		// A frame, once stored, is never replaced, so later calls with a frame only refresh the
		// database binding and the collections.
		if ((MainFrm == null) || IMDBChanged) {
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint)mainfrm;
			if (IMDBChanged)
				IMDB = (IMDBObj)imdb;

			// The variant array is allocated and filled by MyMDOInit only on the first pass for
			// this instance, sized MAX_VARS + BASE_VARS, which is 0 here.
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			DOMDObj MD = GetMD();
			// Collection indexes are 1-based, so the loop runs up to and including GetNumColl, and
			// each collection gets the same frame and database.
			for (int i = 1;i<=MD.GetNumColl();i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}

			// The base class is notified only when this call changed the frame or the database.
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
	 * Class-level lock: the first caller builds the metadata, and every later call returns that
	 * same shared object.
	 */
	public static synchronized DOMDObj GetDOMD_NewAssenzaPopupDISABLED() {
		if (MDONewAssenzaPopupDISABLED != null)
			return MDONewAssenzaPopupDISABLED;
		MDONewAssenzaPopupDISABLED = new DOMDObj();
		MDONewAssenzaPopupDISABLED.ObjTag = "NewAssenzaPopupDISABLED";
		MDONewAssenzaPopupDISABLED.ObjGUID = "D9742221-D636-45A4-97AB-CEA88CCC35FF";
		MDONewAssenzaPopupDISABLED.UIName = "New Assenza Popup DISABLED";
		MDONewAssenzaPopupDISABLED.Services = 0;
		MDONewAssenzaPopupDISABLED.BaseProps = 0;
		MDONewAssenzaPopupDISABLED.BaseColls = 0;
		MDONewAssenzaPopupDISABLED.SetNumProp(0);
		MDONewAssenzaPopupDISABLED.SetNumColl(0);
		return MDONewAssenzaPopupDISABLED;
	}

	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_NewAssenzaPopupDISABLED();
		// The metadata object is shared, but InitMetadata runs again with this instance's frame on
		// every call.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName) {
		try {
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e) {
			System.err.println("[NewAssenzaPopupDISABLED.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}

	public IDDocument CreateDocument(String ClassName) {
		try {
			// Tries the local MyMDOInit factory first and falls back to the frame's factory. If
			// both yield null, the SetMainFrm call throws, and the catch logs the error and
			// returns null.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e) {
			System.err.println("[NewAssenzaPopupDISABLED.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	@Override
	public void InitDefaults() {
		super.InitDefaults();
	}

	@Override
	public void Init() throws Exception {
		// Defaults are applied before MDOInit.Init runs on the document.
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

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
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

	public String GetDBExpr(int PropIdx) {
		return "";
	}

	public static NewAssenzaPopupDISABLED CreateNewAssenzaPopupDISABLED() {
		return CreateNewAssenzaPopupDISABLED(null, null);
	}

	public static NewAssenzaPopupDISABLED CreateNewAssenzaPopupDISABLED(Object mainfrm, Object imdb) {
		return CreateNewAssenzaPopupDISABLED(mainfrm, imdb, null);
	}

	public static NewAssenzaPopupDISABLED CreateNewAssenzaPopupDISABLED(Object mainfrm, Object imdb, Object mainfrmCF) {
		NewAssenzaPopupDISABLED newobj = null;
		// With no substitute name, the frame and database are cast and handed straight to the
		// constructor.
		if (ClassName == null)
			newobj = new NewAssenzaPopupDISABLED((MyWebEntryPoint) mainfrm, (IMDBObj)imdb);
		else {
			// With a substitute name, a null frame falls back to mainfrmCF, and if both are null
			// the factory returns null.
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			if (mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (NewAssenzaPopupDISABLED)app.CreateDocument(ClassName);
				else {
					// A dotted name splits at its last dot: for "Comp.Sub.Doc" the component
					// namespace is "Comp.Sub" and the document name is "Doc".
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (NewAssenzaPopupDISABLED)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
					else {
						// An unknown component is reported through the application's DTT object
						// with the class name attached, and null is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreateNewAssenzaPopupDISABLED", "Can't find component " + CompNameSpace + " while handling NewAssenzaPopupDISABLED class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	/**
	 * Process-wide: the new name affects every later factory call, and the method is synchronized
	 * against concurrent setters.
	 */
	public static synchronized void SetClassName(String cn) {
		ClassName = cn;
	}

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD = GetDOMD_NewAssenzaPopupDISABLED();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// Property metadata is shared by all instances, so the write is made under that property's
		// lock.
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may rewrite the form name. An empty name means no form is opened and null is
		// returned.
		this.OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		return null;
	}

	public static boolean IsMyInstance(Object obj) {
		return obj instanceof NewAssenzaPopupDISABLED;
	}

	public static String GetClassName(boolean FullName) {
		// Returns the short name only when FullName is false and Glb.ClassWithPackage is true. For
		// example, "ValraTo.NewAssenzaPopupDISABLED" becomes "NewAssenzaPopupDISABLED" by
		// dropping the package length plus 1 for the dot.
		return FullName ? NewAssenzaPopupDISABLED.class.getName():
			Glb.ClassWithPackage(NewAssenzaPopupDISABLED.class) ? NewAssenzaPopupDISABLED.class.getName().substring(NewAssenzaPopupDISABLED.class.getPackage().getName().length() + 1) : NewAssenzaPopupDISABLED.class.getName();
	}

	public int Initialize() {
		StringBuffer SbSql = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;
			QappCommandParameters v_QCP = null;
			// Requires MainFrm to be set, because the parameters are built from the frame and
			// database of its QappCoreObject.
			v_QCP = new QappCommandParameters(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
			v_QCP.setSILENT(new IDVariant(0L));
			v_QCP.setREFRESH(new IDVariant(-1L));
			v_QCP.setDESTINATION(new IDVariant("TS"));
			v_QCP.setSHOWINTOOLS(new IDVariant(0L));
			v_QCP.setSUPPORTEDAPP(new IDVariant("qualibus"));
			v_QCP.setPOPUP(new IDVariant(-1L));
			v_QCP.setMODAL(new IDVariant(-1L));
			v_QCP.setWIDTH(new IDVariant(1400L));
			v_QCP.setHEIGHT(new IDVariant(1100L));
			return ReturnStatus;
		}
		catch(Exception  _e) {
			// Exceptions go to the frame's error handler and are reported as -1, while the normal
			// path returns 0.
			MainFrm.ErrObj.ProcError("NewAssenzaPopupDISABLED", "Initialize", _e);
			return -1;
		}
	}

	public int execute() {
		StringBuffer SbSql = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		TransCount = 0;
		return ReturnStatus;
	}

}
