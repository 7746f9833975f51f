/*
 * Represents an absence as a document with type, start and end dates and times, duration and
 * descriptions, and mirrors it into QappData calendar records. It builds one board record owned by
 * the board user, plus one record for each selected employee who has a user id. ComputeQappData
 * builds these records from the fields and PERSONALLIST, and BeforeSave writes or deletes them in
 * its first phase. GetByGuid and loadInPeriod work the other way, rebuilding absences from stored
 * records through the long CreateAssenza overload. The two sides are linked through PRIVATEDATA:
 * the board record holds the semicolon-joined employee ids, and each user record holds the board
 * record's GUID. Metadata is built once and shared, and an instance must be bound with SetMainFrm
 * before most methods run.
 */
package ValraTo;

import IxroTor.DH;
import IxroTor.SH;

import QappCore.Personale;
import QappCore.QappData;
import QappCore.QappWeb;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.StringTokenizer;
import com.progamma.doc.DOMDColl;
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
import java.util.ListIterator;

public class Assenza extends IDDocument
{
  /**
   * Entry point this document is bound to. It is set once by SetMainFrm and read by most methods
   * for caches, default times, error reporting and the database object.
   */
  private MyWebEntryPoint MainFrm;
  /**
   * Metadata database object. SetMainFrm replaces it only with one whose DBSize is larger.
   */
  private IMDBObj IMDB;

  /**
   * When null, the three-argument CreateAssenza constructs an Assenza directly. When set through
   * SetClassName, the factory asks the application or a component to build the named class
   * instead.
   */
  private static String ClassName = null;

  /**
   * Property indices run from 1 to 9 in declaration order. Each index is both the slot passed to
   * GetPropDirect and ChangePropDirect and the position used in GetDOMD_Assenza, so MAX_VARS must
   * stay equal to the highest index when a property is added.
   */
  public static int ASSENZA_STARTDATE = 1;

  public IDVariant getSTARTDATE()
  {
    return GetPropDirect(ASSENZA_STARTDATE);
  }

  public void setSTARTDATE(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_STARTDATE, NewValue, false);
  }

  public static int ASSENZA_ENDDATE = 2;

  public IDVariant getENDDATE()
  {
    return GetPropDirect(ASSENZA_ENDDATE);
  }

  public void setENDDATE(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_ENDDATE, NewValue, false);
  }

  public static int ASSENZA_STARTTIME = 3;

  public IDVariant getSTARTTIME()
  {
    return GetPropDirect(ASSENZA_STARTTIME);
  }

  public void setSTARTTIME(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_STARTTIME, NewValue, false);
  }

  public static int ASSENZA_ENDTIME = 4;

  public IDVariant getENDTIME()
  {
    return GetPropDirect(ASSENZA_ENDTIME);
  }

  public void setENDTIME(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_ENDTIME, NewValue, false);
  }

  public static int ASSENZA_TYPE = 5;

  public IDVariant getTYPE()
  {
    return GetPropDirect(ASSENZA_TYPE);
  }

  public void setTYPE(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_TYPE, NewValue, false);
  }

  public static int ASSENZA_DURATION = 6;

  public IDVariant getDURATION()
  {
    return GetPropDirect(ASSENZA_DURATION);
  }

  public void setDURATION(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_DURATION, NewValue, false);
  }

  /**
   * Common description between the activities.
   */
  public static int ASSENZA_COMMONDESCRI = 7;

  public IDVariant getCOMMONDESCRI()
  {
    return GetPropDirect(ASSENZA_COMMONDESCRI);
  }

  public void setCOMMONDESCRI(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_COMMONDESCRI, NewValue, false);
  }

  public static int ASSENZA_CREATIDETAIL = 8;

  public IDVariant getCREATIDETAIL()
  {
    return GetPropDirect(ASSENZA_CREATIDETAIL);
  }

  public void setCREATIDETAIL(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_CREATIDETAIL, NewValue, false);
  }

  /**
   * Description of the people involved, built from the personnel list.
   */
  public static int ASSENZA_PERSONDESCRI = 9;

  public IDVariant getPERSONDESCRI()
  {
    return GetPropDirect(ASSENZA_PERSONDESCRI);
  }

  public void setPERSONDESCRI(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_PERSONDESCRI, NewValue, false);
  }

  /**
   * Leaves the document unbound. SetMainFrm must be called before OnInit, ComputeQappData or any
   * method that reads MainFrm or IMPEGNBACHEC.
   */
  public Assenza()
  {
    super();
  }

  /**
   * Binds at once only when an entry point is given. With a null w the instance stays unbound,
   * like one made with the no-argument constructor.
   */
  public Assenza(MyWebEntryPoint w, IMDBObj imdb)
  {
    if (w != null)
      SetMainFrm(w, imdb);
  }

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // True only when a new imdb is supplied and either none is held yet or the new one reports a
    // larger DBSize. For example, a held IMDB of size 10 is replaced by one of size 12 but kept
    // against one of size 8 or 10.
    boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize()));

    //$$'<NESExp:SetMainFrm>
    if (MainFrm == null || IMDBChanged)
    {
      // The entry point is captured only on the first binding, so later calls can refresh the IMDB
      // but never switch MainFrm.
      if (MainFrm == null)
        MainFrm = (MyWebEntryPoint) mainfrm;
      if (IMDBChanged)
        IMDB = (IMDBObj) imdb;
      //$$'</NESExp:SetMainFrm>
      if (aVars == null) // Inizializzazione metadati
      {
        // The variant array is allocated once per instance, with MAX_VARS + BASE_VARS = 9 slots,
        // and MyMDOInit.Initialize fills it before any property is read.
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      // The board record is recreated on every binding that passes the guard above, so a QappData
      // held earlier is discarded.
      IMPEGNBACHEC = new QappData((MainFrm != null ? MainFrm.QappCoreObject.MainFrm : null), (MainFrm != null ? MainFrm.QappCoreObject.IMDB : null));

      DOMDObj MD = GetMD();
      // Collections are numbered from 1. GetCollByIndex maps ASSENZA_PERSONALLIST and
      // ASSENZA_IMPEGNUTENTE to PERSONALLIST and IMPEGNUTENTE.
      for (int i = 1; i <= MD.GetNumColl(); i++)
      {
        IDCollection c = GetCollByIndex(i);
        // Each collection gets the same entry point and imdb as the document, so items it loads or
        // creates share that binding.
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      IMPEGNBACHEC.SetMainFrm(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      super.SetMainFrm(mainfrm, imdb); // L'ultima operazione è sempre della chiamante
    }
  }

  public Object GetMainFrm()
  {
    return MainFrm;
  }

  public IDDocHelper GetDocHelper()
  {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;
  }

  public Object GetIMDB()
  {
    return IMDB;
  }

  public void RefreshUI()
  {
    if (MainFrm != null)
      MainFrm.set_RefreshUI(true);
  }

  public LinkedList GetModifiedList()
  {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    else
      return null;
  }

  public HashMap GetSchemaCache()
  {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    else
      return null;
  }

  /*Virtual*/
  public IDConnection GetDBObj(boolean Open)
  {
    //$$'<NESExp:GetDBObj>
    return super.GetDBObj(Open);
//$$'</NESExp:GetDBObj>
  }

  public static void ImdbInit(IMDBObj IMDB)
  {
  }

  private static DOMDObj MDOAssenza;

  /**
   * Builds the shared metadata lazily on the first call and returns the same object afterwards.
   * The method is synchronized so concurrent first calls cannot build two copies. Every instance
   * reads this one object, so changes such as SetPropertyConcept affect all of them.
   */
  public static synchronized DOMDObj GetDOMD_Assenza()
  {
    if (MDOAssenza != null)
      return MDOAssenza;

    MDOAssenza = new DOMDObj();

    MDOAssenza.ObjTag = "Assenza";
    MDOAssenza.ObjGUID = "DEC2F1D7-A00E-4DA7-B254-CC3F3F898CF8";
    MDOAssenza.UIName = "Assenza";
    MDOAssenza.Services = 0;
    MDOAssenza.BaseProps = 0;
    MDOAssenza.BaseColls = 0;
    // Show opens this form unless OnShow replaces the name.
    MDOAssenza.FormName = "AssenzeForm";
    // The property table must be sized before SetProp is called with indices 1 through 9.
    MDOAssenza.SetNumProp(MAX_VARS);

    DOMDProp MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_STARTDATE, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_STARTDATE;
    MDP.ObjTag = "STARTDATE";
    MDP.Name = "StartDate";
    MDP.UIName = "Data";
    MDP.GUID = "85C1DF9E-4A53-4309-A3EA-2F36128C9EEB";
    MDP.DataType = 6;
    MDP.MaxLength = 10;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_ENDDATE, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_ENDDATE;
    MDP.ObjTag = "ENDDATE";
    MDP.Name = "Enddate";
    MDP.UIName = "Data fine";
    MDP.GUID = "5F9064F5-6ADC-4F21-870C-573FDE6E269C";
    MDP.DataType = 6;
    MDP.MaxLength = 10;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_STARTTIME, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_STARTTIME;
    MDP.ObjTag = "STARTTIME";
    MDP.Name = "StartTime";
    MDP.UIName = "Dalle";
    MDP.GUID = "6F61CD60-21EC-46EF-A6AC-7A9EA6711301";
    MDP.DataType = 7;
    MDP.MaxLength = 8;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_ENDTIME, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_ENDTIME;
    MDP.ObjTag = "ENDTIME";
    MDP.Name = "EndTime";
    MDP.UIName = "Alle";
    MDP.GUID = "246004A3-1205-4197-8338-770FB6969813";
    MDP.DataType = 7;
    MDP.MaxLength = 8;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_TYPE, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_TYPE;
    MDP.ObjTag = "TYPE";
    MDP.Name = "Type";
    MDP.UIName = "Tipologia";
    MDP.GUID = "54F7245B-CF21-4B32-90AC-C0E82EAD80A2";
    // The domain lists pairs of display label and stored code, so the user sees Ferie while TYPE
    // stores F. These are the codes that getQappDataStyle, computeDescription and OnValidate test.
    MDP.Domain = "\"Festivit\u00e0\",\"FE\",\"Ferie Aziendali\",\"FA\",\"Ferie\",\"F\",\"Permesso\",\"P\",\"Altro\",\"A\",\"Malattia\",\"M\",\"Infortunio\",\"I\"";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_DURATION, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_DURATION;
    MDP.ObjTag = "DURATION";
    MDP.Name = "Duration";
    MDP.UIName = "Durata";
    MDP.GUID = "BE9F09C4-2500-438B-98CB-3AF5BE554860";
    MDP.Visible = true;
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_COMMONDESCRI, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_COMMONDESCRI;
    MDP.ObjTag = "COMMONDESCRI";
    MDP.Name = "CommonDescription";
    MDP.UIName = "Descrizione";
    MDP.GUID = "F373034E-9094-443D-A1C7-D2177654A479";
    MDP.Visible = true;
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_CREATIDETAIL, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_CREATIDETAIL;
    MDP.ObjTag = "CREATIDETAIL";
    MDP.Name = "CreationDetails";
    MDP.UIName = "Creation Details";
    MDP.GUID = "936B43D0-F643-4FA4-BB3A-207FE8936900";
    MDP.DataType = 5;
    MDP.MaxLength = 500;
    MDP.vScale = 0;

    MDP = new DOMDProp(); // Crea un'instanza
    MDOAssenza.SetProp(ASSENZA_PERSONDESCRI, MDP); // Aggiunge la proprietà nel livello 1

    MDP.Index = ASSENZA_PERSONDESCRI;
    MDP.ObjTag = "PERSONDESCRI";
    MDP.Name = "PersonaleDescription";
    MDP.UIName = "Personale Description";
    MDP.GUID = "D0F0633A-A64B-4144-BE7A-7F3909E88F98";
    MDP.DataType = 5;
    MDP.MaxLength = 500;
    MDP.vScale = 0;

    // Two collections, indexed by ASSENZA_PERSONALLIST and ASSENZA_IMPEGNUTENTE and both marked
    // Transient. Their QappData items are saved by BeforeSave, and both lists are rebuilt by
    // GetByGuid.
    MDOAssenza.SetNumColl(2);
    DOMDColl MDC = new DOMDColl(); // Crea un'instanza
    MDOAssenza.SetColl(ASSENZA_PERSONALLIST, MDC); // Aggiunge la collezione nel livello 1

    MDC.Index = ASSENZA_PERSONALLIST;
    MDC.Name = "PersonaleList";
    MDC.ChildrenName = "Personale";
    MDC.Transient = true;
    MDC.Visible = true;

    MDC = new DOMDColl(); // Crea un'instanza
    MDOAssenza.SetColl(ASSENZA_IMPEGNUTENTE, MDC); // Aggiunge la collezione nel livello 1

    MDC.Index = ASSENZA_IMPEGNUTENTE;
    MDC.Name = "ImpegniUtente";
    MDC.ChildrenName = "QappData";
    MDC.Transient = true;
    MDC.Visible = true;

    return MDOAssenza;
  }

  /**
   * Returns the shared metadata after IOTConnector.InitMetadata has adjusted it for the current
   * entry point. The same object is returned to every instance.
   */
  public DOMDObj GetMD()
  {
//$$'<NESExp:GetMD>
    DOMDObj md = GetDOMD_Assenza();
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
//$$'</NESExp:GetMD>
  }

  /*Virtual*/
  public DOMDObj GetMD(String ClassName)
  {
    // Resolves metadata for another class name through MyMDOInit. Any exception is printed to
    // standard error and gives a null result.
    try
    {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e)
    {
      System.err.println("[Assenza.GetMD] Exception while computing MetaData: " + e);
      return null;
    }
  }

//$$'<NESExp:>
  public IDDocument CreateDocument(String ClassName)
  {
    // Tries MyMDOInit first and falls back to the entry point's factory. It then binds the new
    // document to this document's MainFrm and IMDB. An exception gives null.
    try
    {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d == null && MainFrm != null)
        d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e)
    {
      System.err.println("[Assenza.CreateDocument] Exception while creating document: " + e);
      return null;
    }
  }
//$$'</NESExp:>

  public static int BASE_COLLS = 0;
  public static int BASE_VARS = 0;

  public static int MAX_VARS = 9;
  /**
   * Board QappData record of this absence. It stays null until SetMainFrm runs, and is replaced by
   * ComputeQappData and by CreateAssenza when a stored record is supplied.
   */
  public QappData IMPEGNBACHEC = null;

  /**
   * Collection indices. With BASE_COLLS at 0, these are also the exact indices GetCollByIndex
   * answers.
   */
  public static int ASSENZA_PERSONALLIST = 1;
  public static int ASSENZA_IMPEGNUTENTE = 2;

  /**
   * PERSONALLIST holds Personale items. IMPEGNUTENTE holds one QappData per person with a user id,
   * and ComputeQappData rebuilds it from PERSONALLIST.
   */
  public IDCollection PERSONALLIST = new IDCollection();
  public IDCollection IMPEGNUTENTE = new IDCollection();

  public void InitDefaults()
  {
    super.InitDefaults();
  }

  /**
   * Base defaults are applied first, then MDOInit.Init runs on the document.
   */
  public void Init() throws Exception
  {
    InitDefaults();
    MDOInit.Init(this);
  }

  /**
   * Dispatches a numeric index to the matching typed setter. Indices outside 1 to 9 go to the base
   * class.
   */
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    if (Idx == ASSENZA_STARTDATE)
      setSTARTDATE(NewValue);
    else if (Idx == ASSENZA_ENDDATE)
      setENDDATE(NewValue);
    else if (Idx == ASSENZA_STARTTIME)
      setSTARTTIME(NewValue);
    else if (Idx == ASSENZA_ENDTIME)
      setENDTIME(NewValue);
    else if (Idx == ASSENZA_TYPE)
      setTYPE(NewValue);
    else if (Idx == ASSENZA_DURATION)
      setDURATION(NewValue);
    else if (Idx == ASSENZA_COMMONDESCRI)
      setCOMMONDESCRI(NewValue);
    else if (Idx == ASSENZA_CREATIDETAIL)
      setCREATIDETAIL(NewValue);
    else if (Idx == ASSENZA_PERSONDESCRI)
      setPERSONDESCRI(NewValue);
    else
      super.SetPropByIndex(Idx, NewValue);
  }

  /**
   * The BASE_COLLS offset is 0, so the constants are compared as they stand. Any other index falls
   * to the base class.
   */
  public IDCollection GetCollByIndex(int Idx)
  {
    if (Idx == ASSENZA_PERSONALLIST + BASE_COLLS)
      return PERSONALLIST;
    else if (Idx == ASSENZA_IMPEGNUTENTE + BASE_COLLS)
      return IMPEGNUTENTE;
    else
      return super.GetCollByIndex(Idx);
  }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
  }

  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    String SqlText[] = new String[6];
    if (SqlText[0] == null) // Nessun sql specializzato -> Richiedi sql della base
    {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }
    StringBuffer SQL = new StringBuffer();
    for (int i = 0; i < 6; i++)
    {
      if (SqlText[i] != null)
      {
        SQL.append(SqlText[i]);
        if (i == 2) // Termina richiedendo particolari clausole di valore (vedi OnSQLQuery)
        {
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0)
          {
            if (SqlText[i].length() == 0) // Nessuna clausola inserita inizialmente, la inserisce tramite servizio...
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
   * Passes the document and reason to MDOInit.InternalValidate, which reports through bError.
   */
  public void InternalValidate(int Reason, IDVariant bError)
  {
    MDOInit.InternalValidate(this, Reason, bError);
  }

  /*' USER defined methods go here */

  public String GetDBExpr(int PropIdx)
  {
    return "";
  }

  public static Assenza CreateAssenza()
  {
    // Delegates with no entry point and no metadata object, so with no class name registered the
    // result is an unbound instance.
    return CreateAssenza(null, null);
  }

  public static Assenza CreateAssenza(Object mainfrm, Object imdb)
  {
    return CreateAssenza(mainfrm, imdb, null);
  }

  public static Assenza CreateAssenza(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    // mainfrmCF è usato quando mainfrm non è disponibile
    Assenza newobj = null;
    // Without a registered class name, the document is built directly from the arguments, and a
    // null mainfrm gives an unbound instance.
    if (ClassName == null)
    {
      newobj = new Assenza((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
    }
    else
    {
      // mainfrmCF is used only when mainfrm is null. If both are null while a class name is set,
      // the method returns null.
      if (mainfrm == null)
        mainfrm = mainfrmCF;
      if (mainfrm != null)
      {
        IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
        // A name with no dot is created by the application itself. A dotted name such as
        // Comp.AssenzaEx splits at the last dot into namespace Comp and class AssenzaEx, which
        // that component creates. The result is cast to Assenza, so the registered class must
        // extend it.
        if (ClassName.lastIndexOf('.') == -1) // Non contiene il namespace del componente
          newobj = (Assenza) app.CreateDocument(ClassName);
        else
        {
          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
            newobj = (Assenza) cmp.CreateDocument((ClassName.substring(ClassName.lastIndexOf('.') + 1)));
          else
          {
            // A missing component is logged with the class name as a parameter, and the method
            // returns null.
            app.getDTTObj().AddMsg(1, "", 191, "CreateAssenza", "Can't find component " + CompNameSpace + " while handling Assenza class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }
    return newobj;
  }

  /**
   * Sets the class the factory builds for every later three-argument CreateAssenza call in this
   * JVM. Passing null returns to direct construction.
   */
  synchronized static public void SetClassName(String cn)
  {
    ClassName = cn;
  }

  /**
   * Changes the Concept of one property in the shared metadata, so the change applies to every
   * instance. The lock is held on that property's metadata object.
   */
  static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_Assenza();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR)
    {
      MPR.Concept = Concept.stringValue();
    }
  }

  /**
   * An empty form name, after OnShow has had its chance to change it, means no form is opened and
   * null is returned.
   */
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
    {
      return (WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this));
    }
    return null;
  }

  static public boolean IsMyInstance(Object obj)
  {
    return (obj instanceof Assenza);
  }

  static public String GetClassName(boolean FullName)
  {
    // The short name drops the package and its dot, so "ValraTo.Assenza" becomes "Assenza".
    return FullName ? Assenza.class.getName() : Glb.ClassWithPackage(Assenza.class) ? Assenza.class.getName().substring(Assenza.class.getPackage().getName().length() + 1) : Assenza.class.getName();
  }

  /**
   * Builds an absence from loose values and optional stored records, copying each value into a new
   * IDVariant. A start or end time equal to 1899/12/30 00:00:00 is replaced by the entry point's
   * default time, and an end date equal to it leaves ENDDATE unset. Any exception is reported
   * through MainFrm.ErrObj and yields null, so MainFrm must not be null.
   */
  public static Assenza CreateAssenza(IDVariant type, IDVariant startDate, IDVariant startTime, IDVariant endTime, IDVariant endDate, QappData impegnoBacheca, IDCollection personaleList, IDCollection impegniUtente, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.CreateAssenza - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.CreateAssenza - Begin

      Assenza A = null;
      A = new Assenza(MainFrm, IMDB);
      // Init runs before the setters, so the values set below override any defaults it applies.
      A.Init();
      A.setTYPE(new IDVariant(type));
      A.setSTARTDATE(new IDVariant(startDate));
      
      if (startTime.compareTo(new IDVariant("1899/12/30 00:00:00", 3) , true) != 0)
        A.setSTARTTIME(new IDVariant(startTime));
      else
        A.setSTARTTIME(MainFrm.getDefaultStartTime());
      
      if (endTime.compareTo(new IDVariant("1899/12/30 00:00:00", 3) , true) != 0)
        A.setENDTIME(new IDVariant(endTime));
      else
        A.setENDTIME(MainFrm.getDefaultEndTime());
      
      if (endDate.compareTo(new IDVariant("1899/12/30 00:00:00", 3), true) != 0) // Skip the empty date
        A.setENDDATE(new IDVariant(endDate));

      if (impegnoBacheca != null)
      {
        // With a stored board record, the absence reuses it as IMPEGNBACHEC and takes its REFN as
        // the common description; ComputeQappData writes REFN from COMMONDESCRI.
        A.IMPEGNBACHEC = impegnoBacheca;
        A.setCOMMONDESCRI(impegnoBacheca.getREFN());

        Personale P = null;
        P = new Personale(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
        if (MainFrm.PERSONACACHE.ContainsKey(P.getIDDIPENDENTE()))
          P = ((Personale) MainFrm.PERSONACACHE.get_Object(P.getIDDIPENDENTE()));
        else
        {
          P.setIDDIPENDENTE(impegnoBacheca.getINSERTEDBYID());
          try
          {
            P.LoadFromDB(new IDVariant(0L).intValue());
          }
          catch (Exception _ex)
          {
          }
          MainFrm.PERSONACACHE.set_Object(P.getIDDIPENDENTE(), P);
        }
        // FormatMessage fills |1 with the creator's FULLNAME and |2 with OTHERREF, which
        // ComputeQappData sets to the formatted creation time.
        A.setCREATIDETAIL(IDL.FormatMessage(new IDVariant("Assenza creata da |1 il |2"), P.getFULLNAME(), impegnoBacheca.getOTHERREF()));
      }
      // PERSONDESCRI is refreshed only when a list is supplied. Without one it keeps whatever Init
      // left.
      if (personaleList != null)
      {
        A.PERSONALLIST = personaleList;
        A.loadAdditionalProperties();
      }

      if (impegniUtente != null)
        A.IMPEGNUTENTE = impegniUtente;

      // Duration is computed last, once the times are final. ComputeDuration may move ENDTIME one
      // hour past STARTTIME.
      A.ComputeDuration();
      return A;

      //## Generated TRYCatch on Assenza.CreateAssenza - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "CreateAssenza", _e);
      return null;
    }
    //## End of generated TRYCatch on Assenza.CreateAssenza - End
  }

  /*   
  Attività Bacheca:
    MAIN_ID: IDUTENTBACHE
    STYLEID: AssenzeFestività - AssenzeFerie - ...
*/
  public int ComputeQappData()
  {
    StringBuffer SQL = new StringBuffer();

//## Generated TRYCatch on Assenza.ComputeQappData - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.ComputeQappData - Begin
      QappWeb v_QW = null;
      // The application record is looked up by the name held in the core entry point. Its id goes
      // into IDAPPLICAZIO of every record built below, and loadInPeriod filters on the same id.
      v_QW = QappWeb.getQappWeb(MainFrm.QappCoreObject.MainFrm.QAPPWEB.getNAME(), MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);

      IDVariant v_DESCRIPTION = null;
      // Passing null makes the description list every person in PERSONALLIST rather than a single
      // one.
      v_DESCRIPTION = computeDescription(null);

      IDVariant v_VDIPENDENTE = new IDVariant(0, 1);

      //Get dipendente
      SQL = new StringBuffer();
      SQL.append("select ");
      SQL.append("  A.ID_DIPENDENTE as IDDIPENEMPLO ");
      SQL.append("from ");
      SQL.append("  PER_ANAGRAFICA A ");
      SQL.append("where (A.ID_UTENTE = " + IDL.CSql(MainFrm.QappCoreObject.MainFrm.LOGGEDUSER.getIDUTENTE(), 1, MainFrm.QualibusObject.DBO()) + ") ");
      IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
      if (!QV.EOF())
        QV.MoveNext();
      if (!QV.EOF())
      {
        v_VDIPENDENTE = QV.Get("IDDIPENEMPLO", 1);
      }
      QV.Close();

      // No reuse
      IMPEGNBACHEC.Clear();
      // A fresh record is built each time rather than editing the previous one, so a stored board
      // record loaded by CreateAssenza is replaced here.
      IMPEGNBACHEC = new QappData(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      IMPEGNBACHEC.Init();

      // INSERTEDBYID and OTHERREF record who created the absence and when. CreateAssenza reads
      // them back into CREATIDETAIL.
      IMPEGNBACHEC.setINSERTEDBYID(new IDVariant(v_VDIPENDENTE));
      IMPEGNBACHEC.setOTHERREF(DH.dateToString(IDL.Now(), new IDVariant(0L), MainFrm.IxroTorObject.MainFrm, MainFrm.IxroTorObject.IMDB));
      IMPEGNBACHEC.setDATE(new IDVariant(getSTARTDATE()));
      IMPEGNBACHEC.setSTARTTIME(new IDVariant(getSTARTTIME()));
      IMPEGNBACHEC.setENDTIME(new IDVariant(getENDTIME()));
      IMPEGNBACHEC.setSTYLEID(getQappDataStyle());
      // Setting MAINID to the board user's id marks this as the board record. GetByGuid tests
      // MAINID against IDUTENTBACHE to tell it apart from the per-user records.
      IMPEGNBACHEC.setMAINID(new IDVariant(MainFrm.MainFrm.IDUTENTBACHE));
      IMPEGNBACHEC.setACTIVE(new IDVariant("Y"));
      IMPEGNBACHEC.setKORDID(new IDVariant(43L));
      IMPEGNBACHEC.setDESCRIPTION(new IDVariant(v_DESCRIPTION));
      IMPEGNBACHEC.setREFN(new IDVariant(getCOMMONDESCRI()));
      IMPEGNBACHEC.setIDAPPLICAZIO(v_QW.getID());
      IMPEGNBACHEC.setISSCADUTO(new IDVariant("N"));

      // Per-user records are rebuilt from PERSONALLIST on every call.
      IMPEGNUTENTE.Clear();

      IDVariant v_CONCATENAIDS = null;
      v_CONCATENAIDS = new IDVariant("");
      for (ListIterator L2 = PERSONALLIST.GetLoopCollection().listIterator(); L2.hasNext();)
      {
        Personale C2_PERSONALLIST = (Personale) L2.next();
        // Every person's IDDIPENDENTE joins the list, whether or not that person has a user id.
        // Persons with ids 12 and 7 give a list that
        // SemiColonSeparatedIDDipendentiListToPersonaleCollection splits back into 12 and 7.
        v_CONCATENAIDS = SH.Concat(v_CONCATENAIDS, IDL.ToString(C2_PERSONALLIST.getIDDIPENDENTE()), new IDVariant(";"), MainFrm.IxroTorObject.MainFrm, MainFrm.IxroTorObject.IMDB);
        // No reuse
        if (!IDL.IsNull(C2_PERSONALLIST.getIDUTENTE()))
        {
          QappData v_IU = null;
          v_IU = new QappData(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
          v_IU.Init();

          v_IU.setDATE(new IDVariant(getSTARTDATE()));
          v_IU.setSTARTTIME(new IDVariant(getSTARTTIME()));
          v_IU.setENDTIME(new IDVariant(getENDTIME()));
          v_IU.setSTYLEID(getQappDataStyle());
          v_IU.setMAINID(C2_PERSONALLIST.getIDUTENTE());
          v_IU.setACTIVE(new IDVariant("Y"));
          v_IU.setKORDID(new IDVariant(43L));
          v_IU.setDESCRIPTION(new IDVariant(v_DESCRIPTION));
          v_IU.setIDAPPLICAZIO(v_QW.getID());
          // PRIVATEDATA carries the board record's GUID, which GetByGuid uses to load these
          // records back through PRIVATE_DATA.
          v_IU.setPRIVATEDATA(IMPEGNBACHEC.getGUID());
          v_IU.setISSCADUTO(new IDVariant("N"));

          IMPEGNUTENTE.Add(v_IU);
        }
      }

      // Save here the UserList ID Concatenated
      IMPEGNBACHEC.setPRIVATEDATA(new IDVariant(v_CONCATENAIDS));

      return 0;

      //## Generated TRYCatch on Assenza.ComputeQappData - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "ComputeQappData", _e);
      return -1;
    }
    //## End of generated TRYCatch on Assenza.ComputeQappData - End

  }

  /**
   * Rebuilds an absence from the GUID of any of its QappData records, board or per-user. The
   * loaded record is taken as the board record when its MAINID equals IDUTENTBACHE; otherwise its
   * PRIVATEDATA is taken as the board record's GUID. The per-user records, personnel list and type
   * are then derived from the board record and passed to the long CreateAssenza. Any failure is
   * reported and gives null.
   */
  public static Assenza GetByGuid(IDVariant QAppDataGuid, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.GetByGuid - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.GetByGuid - Begin
      QappData v_QD1 = null;
      v_QD1 = new QappData(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      v_QD1.setGUID(new IDVariant(QAppDataGuid));
      v_QD1.LoadFromDB();

      QappData v_IMPEGNBACHEC = null;
      if (v_QD1.getMAINID().equals(MainFrm.MainFrm.IDUTENTBACHE, true))
      {
        v_IMPEGNBACHEC = v_QD1;
      }
      else
      {
        QappData v_QD2 = null;
        v_QD2 = new QappData(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);

        v_QD2.setMAINID(new IDVariant(MainFrm.MainFrm.IDUTENTBACHE));
        v_QD2.setGUID(v_QD1.getPRIVATEDATA());
        try
        {
          // A failed load of the board record becomes an exception, which the outer catch reports
          // before the method returns null.
          v_QD2.LoadFromDB(new IDVariant(0L).intValue());
          v_IMPEGNBACHEC = v_QD2;

        }
        catch (Exception _Err)
        {
          throw (new Exception("" + (new IDVariant(0L)).stringValue() + " - " + (new IDVariant("ImpegnoBacheca not found, this is not expected. Impossible to continue")).stringValue()));
        }
      }

      // Load attività collegate (GUID di ImpegnoBacheca).
      IDCollection v_IMPEGNUTENTE = new IDCollection();

      v_IMPEGNUTENTE.Clear();
      v_IMPEGNUTENTE.ClearSort();
      QappData _doc1 = new QappData(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      // Per-user records are found by a PRIVATE_DATA column equal to the board record's GUID, the
      // link set in ComputeQappData.
      String _sql = "(PRIVATE_DATA = " + IDL.CSql(v_IMPEGNBACHEC.getGUID(), 0, MainFrm.QualibusObject.DBO()) + ")";
      _doc1.LoadCollectionBE(v_IMPEGNUTENTE, false, 0, _sql);
      
      IDCollection v_PERSONALLIST = null;
      // Null when the board record holds no id list; CreateAssenza then keeps the PERSONALLIST the
      // new instance was built with.
      v_PERSONALLIST = SemiColonSeparatedIDDipendentiListToPersonaleCollection(v_IMPEGNBACHEC.getPRIVATEDATA(), MainFrm, IMDB);

      // Get the assenza Type
      IDVariant v_TYPE = null;
      v_TYPE = getTypeFromStyle(v_IMPEGNBACHEC.getSTYLEID(), MainFrm, IMDB);

      Assenza v_A1 = null;
      // ComputeQappData stores no end date on the board record, so an empty variant is passed for
      // it.
      v_A1 = CreateAssenza(v_TYPE, v_IMPEGNBACHEC.getDATE(), v_IMPEGNBACHEC.getSTARTTIME(), v_IMPEGNBACHEC.getENDTIME(), new IDVariant(), v_IMPEGNBACHEC, v_PERSONALLIST, v_IMPEGNUTENTE, MainFrm, IMDB);
      return v_A1;

      //## Generated TRYCatch on Assenza.GetByGuid - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "GetByGuid", _e);
      return null;
    }
    //## End of generated TRYCatch on Assenza.GetByGuid - End
  }

  /**
   * Maps the TYPE code to the STYLEID of the QappData records, for example F to AssenzeFerie and
   * FE to AssenzeFestività. getTypeFromStyle is the inverse, so both must be changed together. An
   * unknown code is reported through ErrObj and gives an empty variant.
   */
  private IDVariant getQappDataStyle()
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.getQappDataStyle - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.getQappDataStyle - Begin
      switch (1)
      {
        default:
          if (getTYPE().equals(new IDVariant("FE")))
          {
            return new IDVariant("AssenzeFestivit\u00e0");
          }
          else if (getTYPE().equals(new IDVariant("FA")))
          {
            return new IDVariant("AssenzeFerieAziendali");
          }
          else if (getTYPE().equals(new IDVariant("P")))
          {
            return new IDVariant("AssenzePermessi");
          }
          else if (getTYPE().equals(new IDVariant("F")))
          {
            return new IDVariant("AssenzeFerie");
          }
          else if (getTYPE().equals(new IDVariant("A")))
          {
            return new IDVariant("AssenzeAltro");
          }
          else if (getTYPE().equals(new IDVariant("M")))
          {
            return new IDVariant("AssenzeMalattia");
          }
          else if (getTYPE().equals(new IDVariant("I")))
          {
            return new IDVariant("AssenzeInfortunio");
          }
          else
          {
            throw (new Exception("" + (new IDVariant(0L)).stringValue() + " - " + (new IDVariant("I've not received the type expected")).stringValue()));
          }
      }

      //## Generated TRYCatch on Assenza.getQappDataStyle - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "getQappDataStyle", _e);
      return new IDVariant();
    }
    //## End of generated TRYCatch on Assenza.getQappDataStyle - End
  }

  /**
   * Inverse of getQappDataStyle; for example, AssenzeMalattia gives M. A style outside the seven
   * known ones is reported and yields an empty variant.
   */
  private static IDVariant getTypeFromStyle(IDVariant idStyle, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.getTypeFromStyle - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.getTypeFromStyle - Begin
      switch (1)
      {
        default:
          if (idStyle.equals(new IDVariant("AssenzeFestivit\u00e0")))
          {
            return new IDVariant("FE");
          }
          else if (idStyle.equals(new IDVariant("AssenzeFerieAziendali")))
          {
            return new IDVariant("FA");
          }
          else if (idStyle.equals(new IDVariant("AssenzePermessi")))
          {
            return new IDVariant("P");
          }
          else if (idStyle.equals(new IDVariant("AssenzeFerie")))
          {
            return new IDVariant("F");
          }
          else if (idStyle.equals(new IDVariant("AssenzeAltro")))
          {
            return new IDVariant("A");
          }
          else if (idStyle.equals(new IDVariant("AssenzeMalattia")))
          {
            return new IDVariant("M");
          }
          else if (idStyle.equals(new IDVariant("AssenzeInfortunio")))
          {
            return new IDVariant("I");
          }
          else
          {
            throw (new Exception("" + (new IDVariant(0L)).stringValue() + " - " + (new IDVariant("I've not received the type expected")).stringValue()));
          }
      }

      //## Generated TRYCatch on Assenza.getTypeFromStyle - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "getTypeFromStyle", _e);
      return new IDVariant();
    }
    //## End of generated TRYCatch on Assenza.getTypeFromStyle - End
  }

  /**
   * Writes DURATION in hours from STARTTIME and ENDTIME only, without the dates, and may rewrite
   * ENDTIME. Returns 0, or -1 after reporting an error.
   */
  private int ComputeDuration()
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.ComputeDuration - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.ComputeDuration - Begin

      // day is excluded. In order to compute the date period in hour, force at least one hour of duration
      if (getENDTIME().compareTo(getSTARTTIME(), true) < 0)
        setENDTIME(IDL.DateAdd(new IDVariant("h"), new IDVariant(1L), getSTARTTIME()));

      IDVariant v_DURATIINDAYS = null;
      // The difference is a fraction of a day. For 09:00 to 13:00 it is 4/24, which gives a
      // DURATION of 4. An end of 08:00 with a start of 09:00 is first moved to 10:00, giving 1.
      // Equal times are left alone and give 0.
      v_DURATIINDAYS = IDL.Sub(getENDTIME(), getSTARTTIME());

      // Fraction of a day converted to hours
      setDURATION(IDL.Mul(v_DURATIINDAYS, new IDVariant(24.0)));

      return 0;

      //## Generated TRYCatch on Assenza.ComputeDuration - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "ComputeDuration", _e);
      return -1;
    }
    //## End of generated TRYCatch on Assenza.ComputeDuration - End

  }

  /**
   * Adds a non-null person to PERSONALLIST; null is ignored and still returns 0. PERSONDESCRI and
   * the QappData records are not refreshed, so loadAdditionalProperties and ComputeQappData have
   * to run afterwards.
   */
  public int AddPersonale(Personale personale)
  {
    StringBuffer SQL = new StringBuffer();

//## Generated TRYCatch on Assenza.AddPersonale - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.AddPersonale - Begin
      if (personale != null)
        PERSONALLIST.Add(personale, null, true, false);

      return 0;

      //## Generated TRYCatch on Assenza.AddPersonale - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "AddPersonale", _e);
      return -1;
    }
    //## End of generated TRYCatch on Assenza.AddPersonale - End
  }

  /**
   * Turns an id list such as 12;7 into a collection of Personale. Each one is taken from
   * MainFrm.PERSONACACHE, or loaded from the database and then added to the cache. A null or empty
   * list gives null, and so does any load failure, since its exception reaches the outer catch.
   */
  private static IDCollection SemiColonSeparatedIDDipendentiListToPersonaleCollection(IDVariant semicolonSeparatedIDDipendentiList, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.SemiColonSeparatedIDDipendentiListToPersonaleCollection - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.SemiColonSeparatedIDDipendentiListToPersonaleCollection - Begin

      if (IDL.NullValue(semicolonSeparatedIDDipendentiList, new IDVariant("")).equals(new IDVariant(""), true))
      {
        return null;
      }

      IDCollection v_FOUNDPERSONA = null;
      v_FOUNDPERSONA = new IDCollection();

      StringTokenizer v_ST = null;
      v_ST = new StringTokenizer();
      v_ST.setString(semicolonSeparatedIDDipendentiList, new IDVariant(";"));
      while (v_ST.hasNext())
      {
        IDVariant v_CURRIDASSTRI = null;
        v_CURRIDASSTRI = v_ST.next();
        IDVariant v_CURREIDDIPEN = null;
        // Each token is converted with IDL.ToInteger before it is used as the cache key and as
        // IDDIPENDENTE.
        v_CURREIDDIPEN = IDL.ToInteger(v_CURRIDASSTRI);

        Personale P = null;
        P = new Personale(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
        if (MainFrm.PERSONACACHE.ContainsKey(v_CURREIDDIPEN))
          P = ((Personale) MainFrm.PERSONACACHE.get_Object(v_CURREIDDIPEN));
        else
        {
          P.setIDDIPENDENTE(new IDVariant(v_CURREIDDIPEN));
          P.LoadFromDB(new IDVariant(0L).intValue());
          MainFrm.PERSONACACHE.set_Object(P.getIDDIPENDENTE(), P);
        }
        
        v_FOUNDPERSONA.Add(P, null, true, false);
      }
      // Sort the people by surname and name
      Personale v_PTEMP = null;
      v_PTEMP = new Personale(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      IDVariant v_IDXCOGNOME = null;
      // The sort columns are looked up by property name on a throwaway Personale, because SortBy
      // takes property indices.
      v_IDXCOGNOME = new IDVariant(v_PTEMP.GetPropertyIndex((new IDVariant("COGNOME")).stringValue(), (new IDVariant(0L)).booleanValue(), (new IDVariant(0L)).booleanValue(), (new IDVariant(-1L)).booleanValue()));
      IDVariant v_IDXNOME = null;
      v_IDXNOME = new IDVariant(v_PTEMP.GetPropertyIndex((new IDVariant("NOME")).stringValue(), (new IDVariant(0L)).booleanValue(), (new IDVariant(0L)).booleanValue(), (new IDVariant(-1L)).booleanValue()));
      v_FOUNDPERSONA.SortBy(v_IDXCOGNOME.intValue());
      v_FOUNDPERSONA.SortBy(v_IDXNOME.intValue());
      // SortBy only sets the keys, COGNOME first and then NOME; EnableSort turns sorting on for
      // the returned collection.
      v_FOUNDPERSONA.EnableSort();

      return v_FOUNDPERSONA;

      //## Generated TRYCatch on Assenza.SemiColonSeparatedIDDipendentiListToPersonaleCollection - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "SemiColonSeparatedIDDipendentiListToPersonaleCollection", _e);
      return null;
    }
    //## End of generated TRYCatch on Assenza.SemiColonSeparatedIDDipendentiListToPersonaleCollection - End
  }

  /**
   * Builds the text for the QappData DESCRIPTION: the type label joined to COMMONDESCRI with " -
   * ", prefixed by names for every type except FE and FA. With a person given, only that FULLNAME
   * is used; with null, the FULLNAMEs in PERSONALLIST are joined by ",". For type P, COMMONDESCRI
   * Visita and one person, the result is that FULLNAME, then - Permesso - Visita. An error gives
   * an empty variant.
   */
  private IDVariant computeDescription(Personale personale)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.computeDescription - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.computeDescription - Begin
      IDVariant v_TYPEDESCRIPT = null;
      // The labels match the TYPE domain in the metadata, and an unknown code gives an empty
      // label.
      v_TYPEDESCRIPT = getTYPE().equals(new IDVariant("FE")) ? new IDVariant("Festivit\u00e0") : getTYPE().equals(new IDVariant("FA")) ?
      new IDVariant("Ferie Aziendali") : getTYPE().equals(new IDVariant("F")) ? new IDVariant("Ferie") : getTYPE().equals(new IDVariant("P")) ?
      new IDVariant("Permesso") : getTYPE().equals(new IDVariant("A")) ? new IDVariant("Altro") : getTYPE().equals(new IDVariant("M")) ?
      new IDVariant("Malattia") : getTYPE().equals(new IDVariant("I")) ? new IDVariant("Infortunio") : new IDVariant();

      IDVariant v_COMPUTDESCRI = null;
      v_COMPUTDESCRI = SH.Concat(v_TYPEDESCRIPT, getCOMMONDESCRI(), new IDVariant(" - "), MainFrm.IxroTorObject.MainFrm, MainFrm.IxroTorObject.IMDB);

      // Determina se occorra modificare la descrizione con i nomi delle persone: vero per tutti i tipi tranne Festività e Ferie Aziendali
      IDVariant v_REQEMPNAINDE = null;
      v_REQEMPNAINDE = new IDVariant(!getTYPE().equals(new IDVariant("FE"), true) && !getTYPE().equals(new IDVariant("FA"), true));
      if (v_REQEMPNAINDE.booleanValue())
      {
        IDVariant v_PERSONDESCRI = null;
        v_PERSONDESCRI = new IDVariant(0, 5);
        if (personale != null)
        {
          v_PERSONDESCRI = personale.getFULLNAME();
        }
        else
        {
          for (ListIterator L5 = PERSONALLIST.GetLoopCollection().listIterator(); L5.hasNext(); )
          {
            Personale C5_PERSONALLIST = (Personale) L5.next();
            v_PERSONDESCRI = SH.Concat(v_PERSONDESCRI, C5_PERSONALLIST.getFULLNAME(), new IDVariant(","), MainFrm.IxroTorObject.MainFrm, MainFrm.IxroTorObject.IMDB);
          }
        }
        // |1 takes the names and |2 the text built so far, so the names lead.
        v_COMPUTDESCRI = IDL.FormatMessage(new IDVariant("|1 - |2"), v_PERSONDESCRI, v_COMPUTDESCRI);
      }

      return v_COMPUTDESCRI;

      //## Generated TRYCatch on Assenza.computeDescription - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "computeDescription", _e);
      return new IDVariant();
    }
    //## End of generated TRYCatch on Assenza.computeDescription - End
  }

  /**
   * Loads one user's QappData records (MAIN_ID) for one year and application, limited to months
   * monthFrom through monthTo inclusive and ordered by DATE. Each record is turned into an Assenza
   * through GetByGuid. Empty month bounds default to 1 and 12, so monthFrom 3 with an empty
   * monthTo covers months 3 to 12. Records GetByGuid cannot rebuild are left out, and any other
   * error gives null.
   */
  public static IDCollection loadInPeriod(IDVariant userID, IDVariant year, ConfigurationAssenze confAssenze, IDVariant monthFrom, IDVariant monthTo, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.loadInPeriod - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.loadInPeriod - Begin

      if (monthFrom.equals(new IDVariant(), true))
        monthFrom = new IDVariant(1L);

      if (monthTo.equals(new IDVariant(), true))
        monthTo = new IDVariant(12L);

      QappWeb v_QW = null;
      v_QW = QappWeb.getQappWeb(MainFrm.QappCoreObject.MainFrm.QAPPWEB.getNAME(), MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);

      IDCollection v_IMPEGNIBACHE = new IDCollection();

      v_IMPEGNIBACHE.Clear();
      v_IMPEGNIBACHE.ClearSort();
      QappData _doc = new QappData(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      String _sql = "(YEAR(DATE) = " + IDL.CSql(year, 1, MainFrm.QualibusObject.DBO()) + ") and (MAIN_ID = " + IDL.CSql(userID, 1, MainFrm.QualibusObject.DBO()) + ") and (ID_APPLICAZIONE = " + IDL.CSql(v_QW.getID(), 1, MainFrm.QualibusObject.DBO()) + ") and (MONTH(DATE) >= " + IDL.CSql(monthFrom, 1, MainFrm.QualibusObject.DBO()) + " AND MONTH(DATE) <= " + IDL.CSql(monthTo, 1, MainFrm.QualibusObject.DBO()) + ")";
      // The sort is set before loading, so items come back ordered by DATE.
      v_IMPEGNIBACHE.SortBy(QappData.QAPPDATA_DATE);
      _doc.LoadCollectionBE(v_IMPEGNIBACHE, false, 0, _sql);

      ConfigurationSelectBy v_CONFSELECTBY = null;
      v_CONFSELECTBY = confAssenze.CONFISELECBY;

      IDVariant v_VALIPERSSTAT = null;
      v_VALIPERSSTAT = v_CONFSELECTBY.getSELECTBY();

      // Reconvert all QappData to Assenza
      IDCollection v_ASSENZE = null;
      v_ASSENZE = new IDCollection();
      for (ListIterator L4 = v_IMPEGNIBACHE.GetLoopCollection().listIterator(); L4.hasNext(); )
      {
        QappData C4_IMPEGNIBACHE = (QappData) L4.next();
        Assenza A = null;

        // Each record triggers a separate chain of loads in GetByGuid: the board record, the user
        // records and the personnel.
        A = GetByGuid(C4_IMPEGNIBACHE.getGUID(), MainFrm, IMDB);

        if (A != null)
        {
          MainFrm.DTTObj.Add(new IDVariant(A.PERSONALLIST.Count()).stringValue(), new IDVariant(999L).intValue(), new IDVariant(2L).intValue());
          v_ASSENZE.Add(A);
        }
      }

      return v_ASSENZE;

      //## Generated TRYCatch on Assenza.loadInPeriod - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "loadInPeriod", _e);
      return null;
    }
    //## End of generated TRYCatch on Assenza.loadInPeriod - End
  }

  /**
   * Keeps only persons whose STATO matches statoToKeep. Each person for whom IDL.Find(STATO,
   * statoToKeep) is 0 or less is marked deleted, and PurgeDeleted then drops them. PERSONDESCRI
   * and IMPEGNUTENTE are not refreshed here. Returns 0, or -1 after reporting an error.
   */
  public int filterPersonaleByStato(IDVariant statoToKeep)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.filterPersonaleByStato - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.filterPersonaleByStato - Begin
      // From collection, remove personal not having this state
      for (ListIterator L2 = PERSONALLIST.GetLoopCollection().listIterator(); L2.hasNext(); )
      {
        Personale C2_PERSONALLIST = (Personale) L2.next();
        // Marking during the loop and purging afterwards avoids removing items from the list being
        // iterated.
        C2_PERSONALLIST.set_Deleted((IDL.Find(C2_PERSONALLIST.getSTATO(), statoToKeep).compareTo(new IDVariant(0L) , true) <= 0));
      }
      PERSONALLIST.PurgeDeleted();

      return 0;

      //## Generated TRYCatch on Assenza.filterPersonaleByStato - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "filterPersonaleByStato", _e);
      return -1;
    }
    //## End of generated TRYCatch on Assenza.filterPersonaleByStato - End
  }

  /**
   * Sets PERSONDESCRI to the FULLNAMEs in PERSONALLIST joined by ", ", whereas computeDescription
   * joins the same names with ",". Returns 0, or -1 after reporting an error.
   */
  public int loadAdditionalProperties()
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.loadAdditionalProperties - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.loadAdditionalProperties - Begin
      IDVariant v_PERSSTRILIST = null;
      v_PERSSTRILIST = new IDVariant(0, 5);
      for (ListIterator L2 = PERSONALLIST.GetLoopCollection().listIterator(); L2.hasNext(); )
      {
        Personale C2_PERSONALLIST = (Personale) L2.next();
        IDVariant v_CURRENTONE = null;
        v_CURRENTONE = C2_PERSONALLIST.getFULLNAME();
        v_PERSSTRILIST = SH.Concat(v_PERSSTRILIST, v_CURRENTONE, new IDVariant(", "), MainFrm.IxroTorObject.MainFrm, MainFrm.IxroTorObject.IMDB);
      }
      
      setPERSONDESCRI(new IDVariant(v_PERSSTRILIST));

      return 0;

      //## Generated TRYCatch on Assenza.loadAdditionalProperties - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "loadAdditionalProperties", _e);
      return -1;
    }
    //## End of generated TRYCatch on Assenza.loadAdditionalProperties - End

  }

  /**
   * Fills a new absence with type F, today's date and the entry point's default times, empties the
   * list, computes the duration and resets IMPEGNBACHEC. SetMainFrm must have run first, because
   * MainFrm and IMPEGNBACHEC are read here.
   */
  public void OnInit()
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.OnInit - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.OnInit - Begin
      setTYPE(new IDVariant("F"));
      setSTARTDATE(IDL.Today());
      setSTARTTIME(MainFrm.getDefaultStartTime());
      setENDTIME(MainFrm.getDefaultEndTime());
      PERSONALLIST.Clear();
      // Run after the times are set, so DURATION matches the defaults.
      ComputeDuration();
      IMPEGNBACHEC.Init();

      //## Generated TRYCatch on Assenza.OnInit - begin
    }
    catch (Exception _e)
    {

      MainFrm.ErrObj.ProcError("Assenza", "OnInit", _e);

    }
    //## End of generated TRYCatch on Assenza.OnInit - End
  }

  /**
   * Recomputes DURATION when STARTTIME or ENDTIME changed during the transaction. ComputeDuration
   * may also move ENDTIME to one hour after STARTTIME.
   */
  public void OnEndTrans()
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.OnEndTrans - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.OnEndTrans - Begin
      if (WasModified(new IDVariant(ASSENZA_STARTTIME).intValue()) || WasModified(new IDVariant(ASSENZA_ENDTIME).intValue()))
        ComputeDuration();

      //## Generated TRYCatch on Assenza.OnEndTrans - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "OnEndTransaction", _e);
    }
    //## End of generated TRYCatch on Assenza.OnEndTrans - End
  }

  /**
   * In phase 0 only, writes the linked QappData records before the absence itself is saved; other
   * phases do nothing. Exceptions are rethrown as RuntimeException, so the save fails instead of
   * being reported and passed over as in the other methods.
   */
  public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase)
  {
    StringBuffer SQL = new StringBuffer();

//## Generated TRYCatch on Assenza.BeforeSave - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.BeforeSave - Begin
      if (Phase.equals(new IDVariant(0L), true))
      {
        // 1. Update the ImpegnoBacheca
        if (Deleted())
        {
          // A deleted absence marks the board record and every per-user record deleted. The
          // per-user records are saved here first, so they go before the board record.
          IMPEGNBACHEC.set_Deleted(Deleted());
          for (ListIterator L4 = IMPEGNUTENTE.GetLoopCollection().listIterator(); L4.hasNext(); )
          {
            QappData C4_IMPEGNUTENTE = (QappData) L4.next();
            C4_IMPEGNUTENTE.set_Deleted(Deleted());
            C4_IMPEGNUTENTE.SaveToDB(new IDVariant(0L).intValue(), new IDVariant(0L).booleanValue());
          }
        }
        // The board record is saved in both cases, as a delete or as an insert or update.
        IMPEGNBACHEC.SaveToDB(new IDVariant(0L).intValue(), new IDVariant(0L).booleanValue());

        // 2. Update the impegno utenti
        for (ListIterator L5 = IMPEGNUTENTE.GetLoopCollection().listIterator(); L5.hasNext(); )
        {
          // Per-user records are saved after the board record as well; for a deleted absence this
          // is their second save.
          QappData C5_IMPEGNUTENTE = (QappData) L5.next();
          C5_IMPEGNUTENTE.SaveToDB(new IDVariant(0L).intValue(), new IDVariant(0L).booleanValue());
        }
      }

      //## Generated TRYCatch on Assenza.BeforeSave - begin
    }
    catch (Exception _e)
    {
      //## End of generated TRYCatch on Assenza.BeforeSave - End
      throw (new RuntimeException("BeforeSave - " + _e.getMessage(), _e));
    }
  }

  /**
   * Only FA and FE absences may have an empty PERSONALLIST. Any other type with no people adds a
   * document error and sets Error to -1.
   */
  public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip)
  {
    StringBuffer SQL = new StringBuffer();
//## Generated TRYCatch on Assenza.OnValidate - Begin
    int TransCount = 0;
    int ReturnStatus = 0;
    TransCount = 0;
    try
    {
      //## End of generated TRYCatch on Assenza.OnValidate - Begin
      IDVariant v_ALLOWITHEMPL = null;
      // These are the same two types for which computeDescription leaves the names out.
      v_ALLOWITHEMPL = new IDVariant(getTYPE().equals(new IDVariant("FA"), true) || getTYPE().equals(new IDVariant("FE"), true));

      if (!v_ALLOWITHEMPL.booleanValue() && (new IDVariant(PERSONALLIST.Count())).equals(new IDVariant(0L), true))
      {
        AddDocError((new IDVariant("Solo le Ferie Aziendali e le Festivit\u00e0 possono essere create senza selezionare il personale")).stringValue());
        Error.set(new IDVariant(-1L));
      }

      //## Generated TRYCatch on Assenza.OnValidate - begin
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza", "OnValidate", _e);
    }
    //## End of generated TRYCatch on Assenza.OnValidate - End
  }

}
