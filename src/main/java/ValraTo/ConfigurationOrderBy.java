/*
 * Describes a CONFIGURATION row to the document framework as three properties and tells the
 * framework how to query it. GetDOMD_ConfigurationOrderBy builds the metadata once, and every
 * instance returns it through GetMD. GetMasterQuery supplies the from clause with alias A, and
 * GetDBExpr maps each property index to a column under that same alias. The indexes in the static
 * fields, the Index on each DOMDProp and the cases in GetDBExpr must stay in step.
 */
package ValraTo;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;

/**
 * The order-by configuration of the absences (MAINID 1). A row of CONFIGURATION, keyed by application, STYLEID and MAINID.
 */
public class ConfigurationOrderBy extends IDDocument
{
  public static int CONFIGURATIONORDERBY_IDAPPLICAZIO = 1;
  public IDVariant getIDAPPLICAZIO() { return GetPropDirect(CONFIGURATIONORDERBY_IDAPPLICAZIO); }
  public void setIDAPPLICAZIO(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONORDERBY_IDAPPLICAZIO, NewValue, false); }
  public static int CONFIGURATIONORDERBY_STYLEID = 2;
  public IDVariant getSTYLEID() { return GetPropDirect(CONFIGURATIONORDERBY_STYLEID); }
  public void setSTYLEID(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONORDERBY_STYLEID, NewValue, false); }
  public static int CONFIGURATIONORDERBY_MAINID = 3;
  public IDVariant getMAINID() { return GetPropDirect(CONFIGURATIONORDERBY_MAINID); }
  public void setMAINID(IDVariant NewValue) { ChangePropDirect(CONFIGURATIONORDERBY_MAINID, NewValue, false); }

  public static void ImdbInit(IMDBObj IMDB) { }

  public ConfigurationOrderBy() { }
  /**
   * With a null main frame, SetMainFrm is not called and the document stays unattached.
   */
  public ConfigurationOrderBy(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOConfigurationOrderBy;

  /**
   * Synchronized, so concurrent first calls build a single shared DOMDObj; later calls return the
   * cached object.
   */
  public static synchronized DOMDObj GetDOMD_ConfigurationOrderBy()
  {
    if (MDOConfigurationOrderBy != null)
      return MDOConfigurationOrderBy;
    MDOConfigurationOrderBy = new DOMDObj();
    MDOConfigurationOrderBy.ObjTag = "ConfigurationOrderBy";
    // The count matches the three slots, 1 to 3, filled below.
    MDOConfigurationOrderBy.SetNumProp(3);
    DOMDProp MDP = null;
    MDP = new DOMDProp();
    MDOConfigurationOrderBy.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "IDAPPLICAZIO";
    MDP.Name = "IDApplicazione";
    MDP.DataType = 2;
    MDP = new DOMDProp();
    MDOConfigurationOrderBy.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "STYLEID";
    MDP.Name = "StyleID";
    MDP.DataType = 5;
    MDP = new DOMDProp();
    MDOConfigurationOrderBy.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "MAINID";
    MDP.Name = "MainID";
    MDP.DataType = 2;
    MDOConfigurationOrderBy.SetNumColl(0);
    return MDOConfigurationOrderBy;
  }

  public DOMDObj GetMD() { return GetDOMD_ConfigurationOrderBy(); }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    // Only the from clause is filled; the alias A set here is the prefix that every expression in
    // GetDBExpr relies on.
    SqlText[1] = "from CONFIGURATION A";
    MasterTableAlias.set(new IDVariant("A"));
  }

  public String GetDBExpr(int PropIdx)
  {
    if (PropIdx == CONFIGURATIONORDERBY_IDAPPLICAZIO) return "A.ID_APPLICAZIONE";
    if (PropIdx == CONFIGURATIONORDERBY_STYLEID) return "A.STYLE_ID";
    if (PropIdx == CONFIGURATIONORDERBY_MAINID) return "A.MAIN_ID";
    // An index that is none of the three properties maps to an empty expression.
    return "";
  }
}
