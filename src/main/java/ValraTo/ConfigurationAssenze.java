/*
 * Holds two absence-configuration settings, one select-by and one order-by, as children of a
 * framework document with no properties or collections of its own. A constructor given a main
 * frame calls SetMainFrm, which creates both children and passes the frame and in-memory database
 * on to them and to any installed collections. getConfigurationAssenze builds an instance and
 * calls readConfigurations, which loads each child from the database and keeps the loaded child,
 * or re-initializes the current one when loading fails. BeforeSave writes both children back.
 * Class metadata is a static object built once on first request.
 */
package ValraTo;

import QappCore.QappWeb;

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

public class ConfigurationAssenze extends IDDocument
{
 /**
  * Set once, on the first SetMainFrm call with a null MainFrm; later calls never replace it.
  */
 private MyWebEntryPoint MainFrm;
 private IMDBObj         IMDB;

 /**
  * When null, the factory constructs this class directly; otherwise it names the class the factory
  * should create, optionally prefixed by a component namespace.
  */
 private static String ClassName = null;

 /**
  * Together with BASE_VARS this sizes aVars in SetMainFrm; both are zero, so the array is empty.
  */
 public static int MAX_VARS   = 0;
 public static int BASE_VARS  =0;
 public static int BASE_COLLS =0;

 public static void ImdbInit(IMDBObj IMDB)
 {
 }

 public ConfigurationSelectBy CONFISELECBY          =  null;
 public ConfigurationOrderBy  CONFIORDERBY          =  null;

 public ConfigurationAssenze()
 {
 }

 public ConfigurationAssenze(MyWebEntryPoint w, IMDBObj imdb)
 {
  if (w != null)
   SetMainFrm(w, imdb);
 }

 private static DOMDObj MDOConfigurationAssenze;

 @Override
 public void SetMainFrm(Object mainfrm, Object imdb)
 {
  // True only for a non-null imdb when none is stored yet or the new one reports a larger DBSize.
  // With a stored size of 10, passing 12 gives true, while passing 8 gives false and keeps the old
  // reference.
  boolean IMDBChanged = (imdb != null) && ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB.DBSize()));
  // A call with the same frame and an imdb that is not larger does nothing at all, including the
  // super call.
  if ((MainFrm == null) || IMDBChanged)
  {
   // If the document has just been created, set the MainFrm
   if (MainFrm == null)
    MainFrm = (MyWebEntryPoint) mainfrm;
      // Save IMDB reference
    if (IMDBChanged)
      IMDB = (IMDBObj) imdb;
    // aVars is allocated only once, so MyMDOInit.Initialize runs at most once per instance.
    if (aVars == null)
    {
     aVars = new IDVariant[MAX_VARS + BASE_VARS];
     MyMDOInit.Initialize(this);
    }
   
    // Each qualifying call replaces both children with new objects, so any values they had loaded
    // are dropped.
    CONFISELECBY        = new ConfigurationSelectBy(MainFrm, IMDB);
    CONFIORDERBY        = new ConfigurationOrderBy(MainFrm, IMDB);
      // loop on installed collections to set MainFrm and IMDB
   DOMDObj MD = GetMD();
   // Collections are numbered from 1 through GetNumColl inclusive.
   for (int i=1; i<=(MD.GetNumColl()); i++)
   {
    IDCollection c = GetCollByIndex(i);
    c.set_MainFrm(MainFrm);
    // Collections receive the caller's imdb argument, while the children below receive the stored
    // IMDB field.
    c.set_imdb(imdb);
   }
   
   CONFISELECBY.SetMainFrm(MainFrm, IMDB);
   CONFIORDERBY.SetMainFrm(MainFrm, IMDB);
   	super.SetMainFrm( mainfrm, imdb);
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
  return null;
 }

 public HashMap GetSchemaCache()
 {
  if (MainFrm != null)
   return MainFrm.SchemaCache;
  return null;
 }

 @Override
 public IDConnection GetDBObj(boolean Open)
 {
  return super.GetDBObj(Open);
 }

 /**
  * Synchronized so that concurrent first callers share a single metadata object; later calls
  * return the cached one.
  */
 public static synchronized DOMDObj GetDOMD_ConfigurationAssenze()
 {
  if (MDOConfigurationAssenze != null)
   return MDOConfigurationAssenze;
  
  // Create Class Metadata
  MDOConfigurationAssenze  = new DOMDObj();
  MDOConfigurationAssenze.ObjTag       = "ConfigurationAssenze";
  MDOConfigurationAssenze.ObjGUID      = "61D24BF8-EE8F-430C-8F56-9430E853F307";
  MDOConfigurationAssenze.UIName       = "Configuration Assenze";
  MDOConfigurationAssenze.Services     = 0; 
  MDOConfigurationAssenze.BaseProps    = 0;
  MDOConfigurationAssenze.BaseColls    = 0;

  MDOConfigurationAssenze.SetNumProp(0);
  MDOConfigurationAssenze.SetNumColl(0);
  return MDOConfigurationAssenze;
 }

 public DOMDObj GetMD()
 {
  DOMDObj md = GetDOMD_ConfigurationAssenze();
  // InitMetadata runs on every call, always against the same cached object.
  IOTConnector.InitMetadata(GetMainFrm(), md);
  return md;
 }

 public DOMDObj GetMD(String ClassName)
 {
  try
  {
   // Exceptions are printed to standard error and turned into a null result.
   return MyMDOInit.GetMetaData(ClassName);
  }
  catch (Exception e)
  {
   System.err.println("[ConfigurationAssenze.GetMD] Exception while computing MetaData: " + e);
   return null;
  }
 }

 public IDDocument CreateDocument(String ClassName)
 {
  try
  {
   IDDocument d = MyMDOInit.CreateDocument(ClassName);
   // Falls back to the main frame's factory when MyMDOInit returns no document.
   if ((d == null) && (MainFrm != null))
    d = MainFrm.CreateDocument(ClassName); 
   d.SetMainFrm(MainFrm, IMDB);
   return d;
  }
  catch (Exception e)
  {
   System.err.println("[ConfigurationAssenze.CreateDocument] Exception while creating document: " + e);
   return null;
  }
 }

 @Override
 public void InitDefaults()
 {
  super.InitDefaults();
 }

 @Override
 public void Init() throws Exception
 {
  InitDefaults();
  // Defaults are applied before the framework initialization.
  MDOInit.Init(this);
 }

 @Override
 public void SetPropByIndex(int Idx,IDVariant NewValue)
 {
  super.SetPropByIndex(Idx,NewValue);
 }
 @Override
 public IDCollection GetCollByIndex(int Idx)
 {
  return super.GetCollByIndex(Idx);
 }

 public void GetMasterQuery(String[] SqlText , IDVariant MasterTableAlias , LinkedList ColAssignment)
 {
 }

 @Override
 public void GetValueSource(IDVariant SQLStmt , LinkedList ColAssignment , IDCollection Coll , IDDocument DummyDoc)
 {
  String[] SqlText = new String[6];
  if (SqlText[0] == null)
  {
   // No master query, use default GetSource
   super.GetValueSource( SQLStmt, ColAssignment, Coll, DummyDoc);
   return;
  }
  // Build statement
  StringBuffer SQL = new StringBuffer();
  // Parts 0 to 5 are appended in order. After part 2, DummyDoc.OnSQLQuery may return an extra
  // condition, joined with " where " if that part is empty and " and " otherwise. With part 2
  // "x=1" and an extra condition "y=2", the result is "x=1 and y=2".
  for (int i=0; i<6; i++)
  {
   if (SqlText[i] != null)
   {
    SQL.append(SqlText[i]);
    if (i==2)
    {
     // Where
     IDVariant AddWC = new IDVariant();
     DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
     if (AddWC.stringValue().length()>0)
     {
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


 public void InternalValidate(int Reason, IDVariant bError)
 {
  MDOInit.InternalValidate(this, Reason, bError);
 }

 public String GetDBExpr(int PropIdx)
 {
  return "";
 }

 public static ConfigurationAssenze CreateConfigurationAssenze()
 {
  return CreateConfigurationAssenze(null, null);
 }

 public static ConfigurationAssenze CreateConfigurationAssenze(Object mainfrm, Object imdb)
 {
  return CreateConfigurationAssenze(mainfrm, imdb, null);
 }

 /**
  * mainfrmCF is used only when a ClassName is set and mainfrm is null. If both are null, the
  * result is null.
  */
 public static ConfigurationAssenze CreateConfigurationAssenze(Object mainfrm, Object imdb, Object mainfrmCF)
 {
  ConfigurationAssenze newobj = null;
  if (ClassName == null)
   newobj = new ConfigurationAssenze((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
  else
  {
   if (mainfrm == null)
    mainfrm = mainfrmCF;
   if (mainfrm != null)
   {
    IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
    
    // The last '.' splits the component namespace from the class. For "Comp.Doc", namespace
    // "Comp" creates "Doc".
    if (ClassName.lastIndexOf('.') == -1)
     newobj= (ConfigurationAssenze) app.CreateDocument(ClassName);
    else
    {
     String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
     WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
     if (cmp != null)
      newobj = (ConfigurationAssenze) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
     else
     {
      // A missing component is reported as a message with a ClassName parameter, and the factory
      // returns null.
      app.getDTTObj().AddMsg(1, "", 191, "CreateConfigurationAssenze", "Can't find component " + CompNameSpace + " while handling ConfigurationAssenze class factory");
      app.getDTTObj().AddParameter("","","ClassName", ClassName);
     }
    }
   }
  }
  return newobj;
 }

 public static synchronized void SetClassName(String cn)
 {
  ClassName = cn;
 }

 public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
 {
  DOMDObj MD = GetDOMD_ConfigurationAssenze();
  DOMDProp MPR = MD.GetProp(PropIdx.intValue());
  // Locks the shared property metadata, because the static metadata object is reachable from every
  // instance.
  synchronized (MPR)
  {
   MPR.Concept = Concept.stringValue();
  }
 }

 public WebForm Show(int OpenAs)
 {
  DOMDObj MD = GetMD();
  IDVariant ClassName = new IDVariant(MD.FormName);  
  // OnShow may change the form name. An empty name means no form is opened and null is returned.
  OnShow(ClassName);
  if (ClassName.stringValue().length() > 0)
   return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this); 
  
  return null;
 }
 public static boolean IsMyInstance(Object obj)
 {
  return (obj instanceof ConfigurationAssenze);
 }

 public static String GetClassName(boolean FullName)
 {
  // The short name drops the package and its dot. "ValraTo.ConfigurationAssenze" becomes
  // "ConfigurationAssenze".
  return FullName ? ConfigurationAssenze.class.getName() : 
                    (Glb.ClassWithPackage(ConfigurationAssenze.class) ? ConfigurationAssenze.class.getName().substring(ConfigurationAssenze.class.getPackage().getName().length() + 1) : ConfigurationAssenze.class.getName());
 }


 public void BeforeSave(IDVariant Skip,IDVariant Cancel, IDVariant Phase)
 {
  StringBuffer    	SQL = new StringBuffer();
  int                   	TransCount = 0;
  int                   	ReturnStatus = 0;
  try
  {

   TransCount = 0;
   // Select-by is saved before order-by. Any failure is rethrown unchecked, with its message
   // prefixed by "BeforeSave - ".
   this.CONFISELECBY.SaveToDB();
   this.CONFIORDERBY.SaveToDB();
 
  }
  catch (Exception _e)
   {
   throw new RuntimeException("BeforeSave - "+_e.getMessage(), _e);
  }
 }
 public int readConfigurations() {
  StringBuffer    	SQL = new StringBuffer();
  int                   	TransCount = 0;
  int                   	ReturnStatus = 0;
  try
  {

   TransCount = 0;

   QappWeb v_QW 		= null;
   // The QappWeb object is resolved by name through the core object's main frame and in-memory
   // database.
   v_QW 				= QappWeb.getQappWeb(MainFrm.QappCoreObject.MainFrm.QAPPWEB.getNAME(), MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);

   ConfigurationOrderBy v_ORDERBY = null;
   v_ORDERBY = new ConfigurationOrderBy(MainFrm,IMDB);

   // The order-by record is keyed by application id, the style "AssenzeConfiguration" and main id
   // 1. The select-by record below uses the same keys with main id 0.
   v_ORDERBY.setIDAPPLICAZIO(v_QW.getID());
   v_ORDERBY.setSTYLEID(new IDVariant("AssenzeConfiguration"));
   v_ORDERBY.setMAINID(new IDVariant(1L));

   try {
    // A load exception only adds a message; Loaded() alone decides which object is kept.
    v_ORDERBY.LoadFromDB();
   } catch (Exception orderByLoadError) {
    MainFrm.DTTObj.Add  ( new IDVariant("Cannot laod ConfigurationSelectBy").stringValue(),new IDVariant(999L).intValue(), new IDVariant(2L).intValue());
   }
   if (v_ORDERBY.Loaded()) {
    this.CONFIORDERBY = v_ORDERBY;
   } else {
    // When nothing was loaded, the existing child is reset through Init instead of being replaced.
    this.CONFIORDERBY.Init();
   }
   ConfigurationSelectBy v_SELECTBY = null;
   v_SELECTBY = new ConfigurationSelectBy(MainFrm,IMDB);
   v_SELECTBY.setSTYLEID(new IDVariant("AssenzeConfiguration"));
   v_SELECTBY.setIDAPPLICAZIO(v_QW.getID());
   v_SELECTBY.setMAINID(new IDVariant(0L));
   

   try {
    v_SELECTBY.LoadFromDB();
   } catch (Exception selectByLoadError) {
    MainFrm.DTTObj.Add  ( new IDVariant("Cannot load Configuration Select By").stringValue(),new IDVariant(999L).intValue(), new IDVariant(2L).intValue());
   }
   // The newly loaded select-by replaces the child built in SetMainFrm; otherwise the existing one
   // is re-initialized.
   if (v_SELECTBY.Loaded()) {
    this.CONFISELECBY = v_SELECTBY;


   } else {
    this.CONFISELECBY.Init();
   }
   // Returns 0 on success and -1 after reporting the error through ErrObj.
   return 0;
  }
  catch (Exception _e) {

   this.MainFrm.ErrObj.ProcError("ConfigurationAssenze", "readConfigurations",_e);
   return -1;
  }
 } 
 static public ConfigurationAssenze getConfigurationAssenze(MyWebEntryPoint MainFrm, IMDBObj IMDB) {
  StringBuffer    	SQL = new StringBuffer();
  int                   	TransCount = 0;
  int                   	ReturnStatus = 0;
  try
  {

   TransCount = 0;

   ConfigurationAssenze v_CONFASSENZE = null;
   v_CONFASSENZE = new ConfigurationAssenze(MainFrm ,IMDB);
   // The status from readConfigurations is not checked, so the instance is returned even when
   // reading returned -1.
   v_CONFASSENZE.readConfigurations();

   return v_CONFASSENZE;
  }
  catch (Exception _e)
  {
   // Only exceptions thrown outside readConfigurations' own handling reach here, and they produce
   // a null result.
   MainFrm.ErrObj.ProcError("ConfigurationAssenze", "getConfigurationAssenze",_e);

   return null;
  }
 } 
}
