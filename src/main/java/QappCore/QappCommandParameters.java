/*
 * Holds the options of a board command as an in-memory document: nine properties, each written
 * through ChangePropDirect by its index, and a metadata object built once that describes them.
 * Unlike the stored documents of this package it declares no table or column mapping, and it has
 * no getters, so the class itself only writes values.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

/**
 * The parameters of a board command: how the host opens it (silent, refresh, destination, popup,
 * modal, size) and in which application.
 */
public class QappCommandParameters extends IDDocument
{
  /**
   * Each constant is the 1-based index its setter writes and the slot SetProp fills in the
   * metadata. The numbers run from 1 to 9 without gaps to match SetNumProp(9), so a new option
   * would take index 10 and need a higher count.
   */
  public static int QAPPCOMMANDPARAMETERS_SILENT = 1;
  public void setSILENT(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_SILENT, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_REFRESH = 2;
  public void setREFRESH(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_REFRESH, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_DESTINATION = 3;
  public void setDESTINATION(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_DESTINATION, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_SHOWINTOOLS = 4;
  public void setSHOWINTOOLS(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_SHOWINTOOLS, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_SUPPORTEDAPP = 5;
  public void setSUPPORTEDAPP(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_SUPPORTEDAPP, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_POPUP = 6;
  public void setPOPUP(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_POPUP, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_MODAL = 7;
  public void setMODAL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_MODAL, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_WIDTH = 8;
  public void setWIDTH(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_WIDTH, NewValue, false); }
  public static int QAPPCOMMANDPARAMETERS_HEIGHT = 9;
  public void setHEIGHT(IDVariant NewValue) { ChangePropDirect(QAPPCOMMANDPARAMETERS_HEIGHT, NewValue, false); }

  public QappCommandParameters() { }
  /**
   * A null frame skips SetMainFrm, which leaves the document unattached just like the no-argument
   * constructor.
   */
  public QappCommandParameters(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOQappCommandParameters;

  /**
   * The first call builds the metadata and caches it in MDOQappCommandParameters, and every later
   * call and GetMD return that same object. The method is synchronized, so concurrent first calls
   * cannot build two copies.
   */
  public static synchronized DOMDObj GetDOMD_QappCommandParameters()
  {
    if (MDOQappCommandParameters != null)
      return MDOQappCommandParameters;
    MDOQappCommandParameters = new DOMDObj();
    MDOQappCommandParameters.ObjTag = "QappCommandParameters";
    MDOQappCommandParameters.SetNumProp(9);
    DOMDProp MDP = null;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "SILENT";
    MDP.Name = "Silent";
    // SILENT, REFRESH, SHOWINTOOLS, POPUP and MODAL have the same DataType 2 and MaxLength 9 as
    // WIDTH and HEIGHT.
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "REFRESH";
    MDP.Name = "Refresh";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "DESTINATION";
    MDP.Name = "Destination";
    // DESTINATION and SUPPORTEDAPP are the only options of DataType 5, and each has a MaxLength of
    // 50.
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "SHOWINTOOLS";
    MDP.Name = "ShowInTools";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "SUPPORTEDAPP";
    MDP.Name = "SupportedApp";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(6, MDP);
    MDP.Index = 6;
    MDP.ObjTag = "POPUP";
    MDP.Name = "Popup";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(7, MDP);
    MDP.Index = 7;
    MDP.ObjTag = "MODAL";
    MDP.Name = "Modal";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(8, MDP);
    MDP.Index = 8;
    MDP.ObjTag = "WIDTH";
    MDP.Name = "Width";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappCommandParameters.SetProp(9, MDP);
    MDP.Index = 9;
    MDP.ObjTag = "HEIGHT";
    MDP.Name = "Height";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    // The document has properties only and no collections.
    MDOQappCommandParameters.SetNumColl(0);
    return MDOQappCommandParameters;
  }

  public DOMDObj GetMD() { return GetDOMD_QappCommandParameters(); }
}
