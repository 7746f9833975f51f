/*
 * Holds a client ID and a secret as two metadata-described document properties and uses them to
 * call a remote file-conversion service over HTTP. A static metadata object, built once on first
 * request, describes both properties. SetMainFrm binds the main frame and the IMDB and allocates
 * property storage on the first binding. The static create method builds an instance and stores
 * the credentials; ConvertFile then calls GetAuthenticationToken for a bearer token before
 * uploading the source file and saving the reply to the destination. The CreateAspose factories
 * either construct this class directly or, once SetClassName has named another class, ask the
 * application or a component to create it.
 */
package IxroTor;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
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

public class Aspose extends IDDocument
{
/**
 * Set only once, by the first SetMainFrm call that finds it null; later calls never replace it.
 */
private MyWebEntryPoint  MainFrm;
/**
 * Replaced whenever SetMainFrm receives a non-null IMDB whose DBSize exceeds that of the one held.
 */
private IMDBObj  IMDB;

// Used properties and enums by class document Aspose

    // Property constants in User Interface Order
    static private String ClassName = null;
    public static int ASPOSE_CLIENTID = 1;
    public static int ASPOSE_SECRETID = 2;
    /**
     * Size of the property array together with BASE_VARS; the indexes 1 and 2 above are the only
     * properties.
     */
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    public IDVariant getCLIENTID() { return super.GetPropDirect(ASPOSE_CLIENTID); }
    public void setCLIENTID(IDVariant NewValue) { super.ChangePropDirect(ASPOSE_CLIENTID, NewValue, false); }
    public IDVariant getSECRETID() { return super.GetPropDirect(ASPOSE_SECRETID); }
    public void setSECRETID(IDVariant NewValue) { super.ChangePropDirect(ASPOSE_SECRETID, NewValue, false); }

// Other methods, defined as user methods in the document

    public static void ImdbInit(IMDBObj imdb) { }

// Class Constructors
    public Aspose() { }
    /**
     * Without a main frame nothing is bound and the property storage stays unallocated until
     * SetMainFrm runs.
     */
    public Aspose(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

    public void SetMainFrm(Object mainfrm, Object imdb) {
      // With a held DBSize of 3, a new IMDB of size 5 is adopted, one of size 2 is ignored, and a
      // null IMDB never counts as a change.
      boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
      if (MainFrm == null || IMDBChanged) {
        if (MainFrm == null)
          MainFrm = (MyWebEntryPoint)mainfrm;
        if (IMDBChanged)
          IMDB = (IMDBObj) imdb;
        // Storage is allocated and initialised only on the first binding, so values set earlier
        // survive a later rebinding.
        if (aVars == null) {
          aVars = new IDVariant[BASE_VARS + MAX_VARS];
          MyMDOInit.Initialize(this);
        }
        // Assign the client side objects in the collections to the new main frame
        DOMDObj MD = GetMD();
        // Collection indexes run from 1 to GetNumColl; the metadata declares zero collections, so
        // here the body does not run.
        for (int i = 1; i <= MD.GetNumColl(); i++) {
          IDCollection c = GetCollByIndex(i);
          c.set_MainFrm(MainFrm);
          c.set_imdb(imdb);
        }
        // The base class is informed only when the frame was just set or the IMDB changed.
        super.SetMainFrm(mainfrm, imdb);
      }
    }
    public Object GetMainFrm() { return MainFrm; }
    /**
     * These accessors share state kept on the main frame and return null until a frame is bound.
     */
    public IDDocHelper GetDocHelper() { if (MainFrm != null) return MainFrm.DocHelper; else return null; }
    public Object GetIMDB() { return IMDB; }
    public void RefreshUI() { if (MainFrm != null) MainFrm.set_RefreshUI(true); }
    public LinkedList GetModifiedList() { if (MainFrm != null) return MainFrm.DOModifiedList; else return null; }
    public HashMap GetSchemaCache() { if (MainFrm != null) return MainFrm.SchemaCache; else return null; }
    public IDConnection GetDBObj(boolean Open) { return super.GetDBObj(Open); }

    static private DOMDObj MDOAspose;
    /**
     * Builds the shared metadata once; the method is synchronized, so concurrent first callers
     * cannot build two objects, and every later call returns the same instance.
     */
    static public synchronized DOMDObj GetDOMD_Aspose() {
        if (MDOAspose != null)
          return MDOAspose;
        MDOAspose = new  DOMDObj();
        MDOAspose.ObjTag="Aspose";
        MDOAspose.ObjGUID="6A521353-2AC3-44C0-8288-F6BF78E2FE2D";
        MDOAspose.UIName="Aspose";
        MDOAspose.Services=0;
  
        // Number of data base fields and collections of all super classes
        MDOAspose.BaseProps=0;
        MDOAspose.BaseColls=0;
  
        // NumProp is the total number of properties, including the ones of all its ancestors
        MDOAspose.SetNumProp(MAX_VARS);
        //Metadata definition of property: 1, CLIENTID
        DOMDProp MDP = new DOMDProp();
        // The property is registered under the same index its accessor uses, so
        // GetPropDirect(ASPOSE_CLIENTID) and the metadata stay aligned.
        MDOAspose.SetProp(ASPOSE_CLIENTID, MDP);
        MDP.Index=ASPOSE_CLIENTID;
        MDP.ObjTag="CLIENTID";
        MDP.Name="ClientID";
        MDP.UIName="Client ID";
        MDP.GUID="77BC4947-6822-4EDF-B73D-7568D305B51D";
        MDP.DataType=5;
        MDP.MaxLength=1000;
        MDP.vScale=0;
        //Metadata definition of property: 2, SECRETID
        MDP = new DOMDProp();
        MDOAspose.SetProp(ASPOSE_SECRETID, MDP);
        MDP.Index=ASPOSE_SECRETID;
        MDP.ObjTag="SECRETID";
        MDP.Name="SecretID";
        MDP.UIName="Secret ID";
        MDP.GUID="DEC9B998-E6F7-4050-BD78-649D1E3FFD6C";
        MDP.DataType=5;
        MDP.MaxLength=1000;
        MDP.vScale=0;
        // No collections are declared, which is why the collection loop in SetMainFrm is empty for
        // this class.
        MDOAspose.SetNumColl(0);
        return MDOAspose;
      }

    /**
     * The static metadata is handed to IOTConnector.InitMetadata with the current main frame on
     * every call, not only when it is built.
     */
    public DOMDObj GetMD() { DOMDObj md = GetDOMD_Aspose(); IOTConnector.InitMetadata(GetMainFrm(), md); return md; }

    // Obtains the DOMDObj from the IMDBObj
    public DOMDObj GetMD(String ClassName) {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        }
        catch(Exception e) { System.err.println("[Aspose.GetMD] Exception while computing MetaData: " + e); }
        return null;
    }

    // Creates a new IDDocument into the IMDBObj
    public IDDocument CreateDocument(String ClassName) {
        // Any exception, including the one raised when neither factory yields a document and d
        // stays null, is logged and turned into a null return.
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if (d == null && MainFrm != null)
               d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        }
        catch(Exception e) { System.err.println("[Aspose.CreateDocument] Exception while creating document: " + e); }
        return null;
    }

    public void InitDefaults() {
      super.InitDefaults();
      
    }

    /**
     * Defaults are applied before MDOInit.Init runs.
     */
    public void Init() throws Exception {
      InitDefaults();
      MDOInit.Init(this);
    }

    /**
     * Indexes 1 and 2 go through the typed setters; any other index is left to the base class.
     */
    public void SetPropByIndex(int Idx, IDVariant NewValue) {
      if (Idx == ASPOSE_CLIENTID)
        setCLIENTID(NewValue);
      else if (Idx == ASPOSE_SECRETID)
        setSECRETID(NewValue);
      else
        super.SetPropByIndex(Idx, NewValue);
    }

    public IDCollection GetCollByIndex(int Idx) { return super.GetCollByIndex(Idx); }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) { }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
      String[] SqlText = new String[6];
      if (SqlText[0]==null) {
        // Query to implement the getValueSource method of a detail document
        super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
        return;
        }
      StringBuffer SQL = new StringBuffer();
      for (int i=0; i<6; i++) {
        if (SqlText[i]!=null) {
          SQL.append(SqlText[i]);
          if (i==2) {
            IDVariant AddWC = new IDVariant();
            DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
            if (AddWC.stringValue().length()>0) {
              if (SqlText[i].length()==0)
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

    /**
     * Validation for every Reason code is handed to MDOInit.
     */
    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx) { return ""; }

    public static Aspose CreateAspose() {
      return CreateAspose(null, null);
    }
    public static Aspose CreateAspose(Object mainfrm, Object imdb) {
      return CreateAspose(mainfrm, imdb, null);
    }
    public static Aspose CreateAspose(Object mainfrm, Object imdb, Object mainfrmCF) {
      Aspose newobj = null;
      // With no replacement class name, the object is built directly and receives the frame and
      // IMDB through the constructor.
      if (ClassName == null) {
        newobj = new Aspose((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
      }
      else {
        // mainfrmCF is used only as a fallback; if both frames are null, no object is created and
        // null is returned.
        if (mainfrm == null)
          mainfrm = mainfrmCF;
        if (mainfrm != null) {
          IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
          // A name without a dot is created by the application itself; the created document must
          // be an Aspose or the cast throws.
          if (ClassName.lastIndexOf('.') == -1)
            newobj = (Aspose) app.CreateDocument(ClassName);
          else {
            // For "Comp.Sub.MyAspose" the namespace is "Comp.Sub" and the class created inside
            // that component is "MyAspose".
            String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
            WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
            if (cmp != null)
              newobj = (Aspose) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
            else {
              // When the component is missing, a message plus the class name is recorded and null
              // is returned.
              app.getDTTObj().AddMsg(1, "", 191, "CreateAspose", "Can't find component " + CompNameSpace + " while handling Aspose class factory");
              app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
              }
          }
        }
      }
      return newobj;
    }
    public static synchronized void SetClassName(String cn) { ClassName = cn; }
    // Used to assign a new Concept to a certain metadata defined property
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
      // The metadata is shared by all instances, so a concept assigned here applies to every
      // document of this class.
      DOMDObj MD = GetDOMD_Aspose();
      DOMDProp MPR = MD.GetProp(PropIdx.intValue());
      // The lock is on the single property object, so writers to different properties do not block
      // each other.
      synchronized (MPR) {
        MPR.Concept = Concept.stringValue();
      }
    }

    public WebForm Show(int OpenAs) {
      DOMDObj MD = GetMD();
      IDVariant ClassName = new IDVariant(MD.FormName);
      // OnShow may rewrite the form name; an empty result means no form is opened and null is
      // returned.
      OnShow(ClassName);
      if (ClassName.stringValue().length() > 0)
        return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
      else
        return null;
    }
public static boolean IsMyInstance(Object obj) { return (obj instanceof Aspose); }
/**
 * When FullName is false and Glb.ClassWithPackage reports true, the package prefix and its dot are
 * stripped, so "IxroTor.Aspose" becomes "Aspose".
 */
public static String GetClassName(boolean FullName) { return (FullName ? Aspose.class.getName() : (Glb.ClassWithPackage(Aspose.class) ? Aspose.class.getName().substring(Aspose.class.getPackage().getName().length() + 1) : Aspose.class.getName())); }
		// Get Aspose Authentication Token Using Client Id and Secret Id in Class
		public IDVariant GetAuthenticationToken() {
			int TransCount = 0;
			int ReturnStatus = 0;

			try {
				TransCount = 0;
				IDMap v_PARAMETERS = null;
				// The map mixes control entries such as ID_TYPE, which selects POST, with the form
				// fields and header values of the token request.
				v_PARAMETERS = new IDMap();
				v_PARAMETERS.set_Value(new IDVariant("ID_TYPE"), new IDVariant("POST"));
				v_PARAMETERS.set_Value(new IDVariant("grant_type"), new IDVariant("client_credentials"));
				v_PARAMETERS.set_Value(new IDVariant("client_id"), getCLIENTID());
				v_PARAMETERS.set_Value(new IDVariant("client_secret"), getSECRETID());
				v_PARAMETERS.set_Value(new IDVariant("Content-Type"),
						new IDVariant("application/x-www-form-urlencoded"));
				v_PARAMETERS.set_Value(new IDVariant("Accept"), new IDVariant("application/json"));
				IDVariant v_RESPONSE = null;
				// The token request is sent on every call; no token is cached between calls.
				v_RESPONSE = IDL.HttpRequest(MainFrm, new IDVariant("https://api.aspose.cloud/connect/token"),
						v_PARAMETERS);
				IDMap v_IDMAPRESPONS = null;
				v_IDMAPRESPONS = SH.convertStringToIDMAP(v_RESPONSE, MainFrm, IMDB);
				IDVariant v_AUTHTOKESTRI = null;
				// The token is the access_token entry of the IDMap built from the response text.
				v_AUTHTOKESTRI = v_IDMAPRESPONS.get_Value(new IDVariant("access_token"));

				return v_AUTHTOKESTRI;
			} catch (Exception e) {
				// Any failure in the request or parsing is reported through the frame's error
				// object and an empty IDVariant is returned instead of a token.
				MainFrm.ErrObj.ProcError("Aspose", "GetAuthenticationToken", e);
				return new IDVariant();
			}
		}

		// Converting Input File to the Desired Format and Saving the Result in the
		// Output File
		public IDVariant ConvertFile(IDVariant sourceFilePath, IDVariant newFormat, IDVariant destination) {
			int TransCount = 0;
			int ReturnStatus = 0;

			try {
				TransCount = 0;
				// Returned unchanged when newFormat is empty, in which case no token is fetched
				// and no request is made.
				IDVariant v_RESPONSE = new IDVariant(0, 5);
				if (newFormat.compareTo(new IDVariant(""), true) != 0) {
					IDVariant v_AUTHTOKEN = null;
					// A fresh token is requested for each conversion, so each call makes two HTTP
					// requests.
					v_AUTHTOKEN = GetAuthenticationToken();
					IDMap v_PARAMETERS = null;
					v_PARAMETERS = new IDMap();
					// ID_TYPE selects PUT, ID_MULTITYPE makes the body multipart, and ID_POSTFILE
					// and ID_SAVETO name the uploaded file and the path that receives the result.
					v_PARAMETERS.set_Value(new IDVariant("ID_TYPE"), new IDVariant("PUT"));
					v_PARAMETERS.set_Value(new IDVariant("ID_MULTITYPE"), new IDVariant("multipart/form-data"));
					// The header is the literal prefix followed by the token text, so the bearer
					// value is exactly what GetAuthenticationToken returned.
					v_PARAMETERS.set_Value(new IDVariant("ID_HEADERS"),
							IDL.Add(new IDVariant("authorization: Bearer "), v_AUTHTOKEN));
					v_PARAMETERS.set_Value(new IDVariant("ID_POSTFILE"), sourceFilePath);
					v_PARAMETERS.set_Value(new IDVariant("ID_SAVETO"), destination);
					IDVariant v_HTTPSDEST = null;
					// The |1 marker in the URL template receives newFormat, so a format of "pdf"
					// ends the query with format=pdf.
					v_HTTPSDEST = IDL.FormatMessage(
							new IDVariant("https://api.aspose.cloud/v3.0/cells/convert?format=|1"), newFormat);
					v_RESPONSE = IDL.HttpRequest(MainFrm, v_HTTPSDEST, v_PARAMETERS);
				}

				return v_RESPONSE;
			} catch (Exception e) {
				// On failure the error is reported and an empty IDVariant replaces the response.
				MainFrm.ErrObj.ProcError("Aspose", "ConvertFile", e);
				return new IDVariant();
			}
		}

		/**
		 * Builds an instance bound to the given frame and IMDB and stores new IDVariants built
		 * from the two credential arguments.
		 */
		static public Aspose create(IDVariant clientID, IDVariant secretID, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
			int TransCount = 0;
			int ReturnStatus = 0;

			try {
				TransCount = 0;
				Aspose v_ASPOSECLIENT = null;
				v_ASPOSECLIENT = new Aspose(MainFrm, IMDB);
				v_ASPOSECLIENT.setCLIENTID(new IDVariant(clientID));
				v_ASPOSECLIENT.setSECRETID(new IDVariant(secretID));
				return v_ASPOSECLIENT;
			} catch (Exception e) {
				MainFrm.ErrObj.ProcError("Aspose", "create", e);
				return null;
			}
		}

}
