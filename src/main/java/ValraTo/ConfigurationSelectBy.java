/*
 * Describes a CONFIGURATION row to the document framework as four properties; the fourth,
 * SELECTBY, is read from the column CONF_VALUE. GetDOMD_ConfigurationSelectBy builds the metadata
 * once, and GetMD returns it for every instance. GetMasterQuery reads from CONFIGURATION under
 * alias A, and GetDBExpr maps each property index to a column with that alias. Indexes 1 to 4 must
 * agree across the static fields, each DOMDProp's Index and GetDBExpr.
 */
package ValraTo;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;

/**
 * The select-by configuration of the absences (MAINID 0): SELECTBY, the staff state listed. A row of CONFIGURATION, keyed by application, STYLEID and MAINID.
 */
public class ConfigurationSelectBy extends IDDocument
{
  public static int CONFIGURATIONSELECTBY_IDAPPLICAZIO = 1;
  public IDVariant getIDAPPLICAZIO() { return GetPropDirect(CONFIGURATIONSELECTBY_IDAPPLICAZIO); }
  public void setIDAPPLICAZIO(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONSELECTBY_IDAPPLICAZIO, NewValue, false); }
  public static int CONFIGURATIONSELECTBY_STYLEID = 2;
  public IDVariant getSTYLEID() { return GetPropDirect(CONFIGURATIONSELECTBY_STYLEID); }
  public void setSTYLEID(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONSELECTBY_STYLEID, NewValue, false); }
  public static int CONFIGURATIONSELECTBY_MAINID = 3;
  public IDVariant getMAINID() { return GetPropDirect(CONFIGURATIONSELECTBY_MAINID); }
  public void setMAINID(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONSELECTBY_MAINID, NewValue, false); }
  public static int CONFIGURATIONSELECTBY_SELECTBY = 4;
  public IDVariant getSELECTBY() { return GetPropDirect(CONFIGURATIONSELECTBY_SELECTBY); }
  public void setSELECTBY(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONSELECTBY_SELECTBY, NewValue, false); }

  public static void ImdbInit(IMDBObj IMDB) { }

  public ConfigurationSelectBy() { }
  /**
   * A null main frame leaves the document unattached, because SetMainFrm is skipped.
   */
  public ConfigurationSelectBy(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOConfigurationSelectBy;

  /**
   * Synchronized lazy build: the first caller creates the shared metadata, and every later call
   * returns that same object.
   */
  public static synchronized DOMDObj GetDOMD_ConfigurationSelectBy()
  {
    if (MDOConfigurationSelectBy != null)
      return MDOConfigurationSelectBy;
    MDOConfigurationSelectBy = new DOMDObj();
    MDOConfigurationSelectBy.ObjTag = "ConfigurationSelectBy";
    // Four slots, matching the indexes 1 to 4 that are filled below.
    MDOConfigurationSelectBy.SetNumProp(4);
    DOMDProp MDP = null;
    MDP = new DOMDProp();
    MDOConfigurationSelectBy.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "IDAPPLICAZIO";
    MDP.Name = "IDApplicazione";
    MDP.DataType = 2;
    MDP = new DOMDProp();
    MDOConfigurationSelectBy.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "STYLEID";
    MDP.Name = "StyleID";
    MDP.DataType = 5;
    MDP = new DOMDProp();
    MDOConfigurationSelectBy.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "MAINID";
    MDP.Name = "MainID";
    MDP.DataType = 2;
    MDP = new DOMDProp();
    MDOConfigurationSelectBy.SetProp(4, MDP);
    MDP.Index = 4;
    // Unlike the three key properties it shares with the order-by document, this one carries the
    // configured value itself.
    MDP.ObjTag = "SELECTBY";
    MDP.Name = "SelectBy";
    MDP.DataType = 5;
    MDOConfigurationSelectBy.SetNumColl(0);
    return MDOConfigurationSelectBy;
  }

  public DOMDObj GetMD() { return GetDOMD_ConfigurationSelectBy(); }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    // Same source and alias as the order-by document; the A prefix in GetDBExpr depends on this
    // alias.
    SqlText[1] = "from CONFIGURATION A";
    MasterTableAlias.set(new IDVariant("A"));
  }

  public String GetDBExpr(int PropIdx)
  {
    if (PropIdx == CONFIGURATIONSELECTBY_IDAPPLICAZIO) return "A.ID_APPLICAZIONE";
    if (PropIdx == CONFIGURATIONSELECTBY_STYLEID) return "A.STYLE_ID";
    if (PropIdx == CONFIGURATIONSELECTBY_MAINID) return "A.MAIN_ID";
    // SELECTBY is the one property whose column name differs from its tag.
    if (PropIdx == CONFIGURATIONSELECTBY_SELECTBY) return "A.CONF_VALUE";
    // Any other index maps to an empty expression.
    return "";
  }
}
