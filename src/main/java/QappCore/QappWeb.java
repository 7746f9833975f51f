/*
 * Maps a board web application to QAPP_WEB with an ID and a NAME. getQappWeb loads one by name and
 * turns any failure into a reported error and a null result.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;

/**
 * A web application of the board, stored in QAPP_WEB and found by its name.
 */
public class QappWeb extends IDDocument
{
  public static int QAPPWEB_ID = 1;
  /**
   * The two indexes match SetNumProp(2) and the SetProp slots.
   */
  public static int QAPPWEB_NAME = 2;

  public IDVariant getID() { return GetPropDirect(QAPPWEB_ID); }
  public void setID(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ID, NewValue, false); }
  public IDVariant getNAME() { return GetPropDirect(QAPPWEB_NAME); }
  public void setNAME(IDVariant NewValue) { ChangePropDirect(QAPPWEB_NAME, NewValue, false); }

  public QappWeb() { }
  /**
   * The frame given here is also the one whose ErrObj reports a failed load in getQappWeb.
   */
  public QappWeb(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOQappWeb;

  public static synchronized DOMDObj GetDOMD_QappWeb()
  {
    if (MDOQappWeb != null)
      return MDOQappWeb;
    MDOQappWeb = new DOMDObj();
    MDOQappWeb.ObjTag = "QappWeb";
    MDOQappWeb.UIName = "Qapp Web";
    MDOQappWeb.SetNumProp(2);
    DOMDProp MDP = new DOMDProp();
    MDOQappWeb.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "ID";
    MDP.Name = "ID";
    // ID has no MaxLength set, unlike every other property in this package.
    MDP.DataType = 2;
    MDP = new DOMDProp();
    MDOQappWeb.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "NAME";
    MDP.Name = "Name";
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    MDOQappWeb.SetNumColl(0);
    return MDOQappWeb;
  }

  public DOMDObj GetMD() { return GetDOMD_QappWeb(); }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    // The alias A is the prefix GetDBExpr uses for both ID and NAME.
    SqlText[1] = "from QAPP_WEB A";
    MasterTableAlias.set(new IDVariant("A"));
  }

  public String GetDBExpr(int PropIdx)
  {
    if (PropIdx == QAPPWEB_ID) return "A.ID";
    if (PropIdx == QAPPWEB_NAME) return "A.NAME";
    return "";
  }

  static public QappWeb getQappWeb(IDVariant name, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
    try {
      QappWeb v_QW = null;
      // The application's name is the key of its row
      v_QW = new QappWeb(MainFrm, IMDB);
      // Only NAME is set before LoadFromDB; ID stays as the new document has it.
      v_QW.setNAME(new IDVariant(name));
      v_QW.LoadFromDB();
      return v_QW;
    } catch (Exception _e) {
      // A missing application is reported and gives null.
      MainFrm.ErrObj.ProcError("QappWeb", "getQappWeb", _e);
      // Because failures end here, a caller sees no exception and must test the result for null
      // before using it.
      return null;
    }
  }
}
