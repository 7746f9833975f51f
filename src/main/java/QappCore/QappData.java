/*
 * Maps a board record to QAPP_DATA with fifteen numbered properties and typed accessors, metadata
 * built once and cached, a from clause with alias A, and one column expression for each property.
 * OnInit gives the record an upper-case random GUID, the only value this class fills in on its
 * own.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;
import java.util.UUID;

/**
 * A record of the board, stored in QAPP_DATA: an activity of a user (MAINID) on a date, of a
 * style, in a web application. A new record gets a new GUID.
 */
public class QappData extends IDDocument
{
  /**
   * Indexes run from 1 to 15 with no gaps. They must stay equal to the SetProp slots and the count
   * in SetNumProp(15), and GetDBExpr tests these same constants.
   */
  public static int QAPPDATA_GUID = 1;
  public IDVariant getGUID() { return GetPropDirect(QAPPDATA_GUID); }
  /**
   * Every setter calls ChangePropDirect with false as its last argument, the same call every
   * property of this package uses.
   */
  public void setGUID(IDVariant NewValue) { ChangePropDirect(QAPPDATA_GUID, NewValue, false); }
  public static int QAPPDATA_MAINID = 2;
  public IDVariant getMAINID() { return GetPropDirect(QAPPDATA_MAINID); }
  public void setMAINID(IDVariant NewValue) { ChangePropDirect(QAPPDATA_MAINID, NewValue, false); }
  public static int QAPPDATA_DATE = 3;
  public IDVariant getDATE() { return GetPropDirect(QAPPDATA_DATE); }
  public void setDATE(IDVariant NewValue) { ChangePropDirect(QAPPDATA_DATE, NewValue, false); }
  public static int QAPPDATA_STARTTIME = 4;
  public IDVariant getSTARTTIME() { return GetPropDirect(QAPPDATA_STARTTIME); }
  public void setSTARTTIME(IDVariant NewValue) { ChangePropDirect(QAPPDATA_STARTTIME, NewValue, false); }
  public static int QAPPDATA_ENDTIME = 5;
  public IDVariant getENDTIME() { return GetPropDirect(QAPPDATA_ENDTIME); }
  public void setENDTIME(IDVariant NewValue) { ChangePropDirect(QAPPDATA_ENDTIME, NewValue, false); }
  public static int QAPPDATA_STYLEID = 6;
  public IDVariant getSTYLEID() { return GetPropDirect(QAPPDATA_STYLEID); }
  public void setSTYLEID(IDVariant NewValue) { ChangePropDirect(QAPPDATA_STYLEID, NewValue, false); }
  public static int QAPPDATA_ACTIVE = 7;
  public IDVariant getACTIVE() { return GetPropDirect(QAPPDATA_ACTIVE); }
  public void setACTIVE(IDVariant NewValue) { ChangePropDirect(QAPPDATA_ACTIVE, NewValue, false); }
  public static int QAPPDATA_KORDID = 8;
  public IDVariant getKORDID() { return GetPropDirect(QAPPDATA_KORDID); }
  public void setKORDID(IDVariant NewValue) { ChangePropDirect(QAPPDATA_KORDID, NewValue, false); }
  public static int QAPPDATA_DESCRIPTION = 9;
  public IDVariant getDESCRIPTION() { return GetPropDirect(QAPPDATA_DESCRIPTION); }
  public void setDESCRIPTION(IDVariant NewValue) { ChangePropDirect(QAPPDATA_DESCRIPTION, NewValue, false); }
  public static int QAPPDATA_REFN = 10;
  public IDVariant getREFN() { return GetPropDirect(QAPPDATA_REFN); }
  public void setREFN(IDVariant NewValue) { ChangePropDirect(QAPPDATA_REFN, NewValue, false); }
  public static int QAPPDATA_IDAPPLICAZIO = 11;
  public IDVariant getIDAPPLICAZIO() { return GetPropDirect(QAPPDATA_IDAPPLICAZIO); }
  public void setIDAPPLICAZIO(IDVariant NewValue) { ChangePropDirect(QAPPDATA_IDAPPLICAZIO, NewValue, false); }
  public static int QAPPDATA_ISSCADUTO = 12;
  public IDVariant getISSCADUTO() { return GetPropDirect(QAPPDATA_ISSCADUTO); }
  public void setISSCADUTO(IDVariant NewValue) { ChangePropDirect(QAPPDATA_ISSCADUTO, NewValue, false); }
  public static int QAPPDATA_PRIVATEDATA = 13;
  public IDVariant getPRIVATEDATA() { return GetPropDirect(QAPPDATA_PRIVATEDATA); }
  public void setPRIVATEDATA(IDVariant NewValue) { ChangePropDirect(QAPPDATA_PRIVATEDATA, NewValue, false); }
  public static int QAPPDATA_INSERTEDBYID = 14;
  public IDVariant getINSERTEDBYID() { return GetPropDirect(QAPPDATA_INSERTEDBYID); }
  public void setINSERTEDBYID(IDVariant NewValue) { ChangePropDirect(QAPPDATA_INSERTEDBYID, NewValue, false); }
  public static int QAPPDATA_OTHERREF = 15;
  public IDVariant getOTHERREF() { return GetPropDirect(QAPPDATA_OTHERREF); }
  public void setOTHERREF(IDVariant NewValue) { ChangePropDirect(QAPPDATA_OTHERREF, NewValue, false); }

  /**
   * Neither constructor sets a GUID; only OnInit does.
   */
  public QappData() { }
  /**
   * A null frame leaves the record unattached, the same as the no-argument constructor.
   */
  public QappData(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOQappData;

  /**
   * The first call builds the metadata and caches it in MDOQappData, so GetMD and every later call
   * share one object. The method is synchronized, so two first calls cannot build it twice.
   */
  public static synchronized DOMDObj GetDOMD_QappData()
  {
    if (MDOQappData != null)
      return MDOQappData;
    MDOQappData = new DOMDObj();
    MDOQappData.ObjTag = "QappData";
    // Of the metadata built in this package, only QappData and QappWeb set a UIName here, while
    // StyleMD sets one for each derived style.
    MDOQappData.UIName = "Qapp Data";
    MDOQappData.SetNumProp(15);
    DOMDProp MDP = null;
    MDP = new DOMDProp();
    MDOQappData.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "GUID";
    MDP.Name = "Guid";
    MDP.DataType = 5;
    // 36 is the length of a UUID in text form, 32 hexadecimal digits plus four hyphens, which is
    // what OnInit stores.
    MDP.MaxLength = 36;
    MDP = new DOMDProp();
    MDOQappData.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "MAINID";
    MDP.Name = "MainID";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappData.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "DATE";
    MDP.Name = "Date";
    // DATE is the only property with DataType 6. STARTTIME and ENDTIME are the only ones with
    // DataType 7, and each has MaxLength 8.
    MDP.DataType = 6;
    MDP.MaxLength = 10;
    MDP = new DOMDProp();
    MDOQappData.SetProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "STARTTIME";
    MDP.Name = "StartTime";
    MDP.DataType = 7;
    MDP.MaxLength = 8;
    MDP = new DOMDProp();
    MDOQappData.SetProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "ENDTIME";
    MDP.Name = "EndTime";
    MDP.DataType = 7;
    MDP.MaxLength = 8;
    MDP = new DOMDProp();
    MDOQappData.SetProp(6, MDP);
    MDP.Index = 6;
    MDP.ObjTag = "STYLEID";
    MDP.Name = "StyleID";
    MDP.DataType = 5;
    // STYLEID has the same MaxLength 50 as the STYLEID of QappDataStyle, the value through which a
    // record names its style.
    MDP.MaxLength = 50;
    MDP = new DOMDProp();
    MDOQappData.SetProp(7, MDP);
    MDP.Index = 7;
    MDP.ObjTag = "ACTIVE";
    MDP.Name = "Active";
    MDP.DataType = 5;
    // ACTIVE, like ISSCADUTO, has DataType 5 and MaxLength 1.
    MDP.MaxLength = 1;
    MDP = new DOMDProp();
    MDOQappData.SetProp(8, MDP);
    MDP.Index = 8;
    MDP.ObjTag = "KORDID";
    MDP.Name = "KOrdID";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappData.SetProp(9, MDP);
    MDP.Index = 9;
    MDP.ObjTag = "DESCRIPTION";
    MDP.Name = "Description";
    MDP.DataType = 5;
    MDP.MaxLength = 1000;
    MDP = new DOMDProp();
    MDOQappData.SetProp(10, MDP);
    MDP.Index = 10;
    MDP.ObjTag = "REFN";
    MDP.Name = "Refn";
    MDP.DataType = 5;
    MDP.MaxLength = 500;
    MDP = new DOMDProp();
    MDOQappData.SetProp(11, MDP);
    MDP.Index = 11;
    MDP.ObjTag = "IDAPPLICAZIO";
    MDP.Name = "IDApplicazione";
    // IDAPPLICAZIO is stored in ID_APPLICAZIONE, the same column name that QappDataStyle uses.
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappData.SetProp(12, MDP);
    MDP.Index = 12;
    MDP.ObjTag = "ISSCADUTO";
    MDP.Name = "IsScaduto";
    MDP.DataType = 5;
    MDP.MaxLength = 1;
    MDP = new DOMDProp();
    MDOQappData.SetProp(13, MDP);
    MDP.Index = 13;
    MDP.ObjTag = "PRIVATEDATA";
    MDP.Name = "PrivateData";
    MDP.DataType = 5;
    // PRIVATEDATA allows the largest value in the record, MaxLength 4000, against 1000 for
    // DESCRIPTION and 500 for REFN.
    MDP.MaxLength = 4000;
    MDP = new DOMDProp();
    MDOQappData.SetProp(14, MDP);
    MDP.Index = 14;
    MDP.ObjTag = "INSERTEDBYID";
    MDP.Name = "InsertedByID";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappData.SetProp(15, MDP);
    MDP.Index = 15;
    MDP.ObjTag = "OTHERREF";
    MDP.Name = "OtherRef";
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    // The record has no child collections.
    MDOQappData.SetNumColl(0);
    return MDOQappData;
  }

  public DOMDObj GetMD() { return GetDOMD_QappData(); }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    // The alias A set here is the table prefix of every expression GetDBExpr returns, so the two
    // must be renamed together.
    SqlText[1] = "from QAPP_DATA A";
    MasterTableAlias.set(new IDVariant("A"));
  }

  public String GetDBExpr(int PropIdx)
  {
    if (PropIdx == QAPPDATA_GUID) return "A.GUID";
    // Property names and column names differ by underscores and by truncation: MAINID maps to
    // MAIN_ID and IDAPPLICAZIO to ID_APPLICAZIONE. Because of this, a new property needs its own
    // branch here and cannot rely on a naming rule.
    if (PropIdx == QAPPDATA_MAINID) return "A.MAIN_ID";
    if (PropIdx == QAPPDATA_DATE) return "A.DATE";
    if (PropIdx == QAPPDATA_STARTTIME) return "A.START_TIME";
    if (PropIdx == QAPPDATA_ENDTIME) return "A.END_TIME";
    if (PropIdx == QAPPDATA_STYLEID) return "A.STYLE_ID";
    if (PropIdx == QAPPDATA_ACTIVE) return "A.ACTIVE";
    if (PropIdx == QAPPDATA_KORDID) return "A.KORD_ID";
    if (PropIdx == QAPPDATA_DESCRIPTION) return "A.DESCRIPTION";
    if (PropIdx == QAPPDATA_REFN) return "A.REFN";
    if (PropIdx == QAPPDATA_IDAPPLICAZIO) return "A.ID_APPLICAZIONE";
    if (PropIdx == QAPPDATA_ISSCADUTO) return "A.IS_SCADUTO";
    if (PropIdx == QAPPDATA_PRIVATEDATA) return "A.PRIVATE_DATA";
    if (PropIdx == QAPPDATA_INSERTEDBYID) return "A.INSERTED_BY_ID";
    if (PropIdx == QAPPDATA_OTHERREF) return "A.OTHER_REF";
    // An index with no branch gets an empty expression.
    return "";
  }

  public void OnInit()
  {
    // This replaces any GUID the record already holds. UUID.toString gives lower-case hexadecimal,
    // and toUpperCase makes it upper case while keeping all 36 characters.
    setGUID(new IDVariant(UUID.randomUUID().toString().toUpperCase()));
  }
}
