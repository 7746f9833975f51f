/*
 * Maps a record style to QAPP_DATA_STYLE with nine numbered properties, cached metadata, and one
 * column expression for each property under alias A. StyleMD lets a derived style reuse these nine
 * properties as its base metadata without adding any of its own. SetData fills a style's identity,
 * colour, icons and order in one call, and a board record points to a style through the matching
 * STYLEID.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;

/**
 * The style of a kind of board record, stored in QAPP_DATA_STYLE: colour and icons of the records
 * whose STYLEID it is.
 */
public class QappDataStyle extends IDDocument
{
  /**
   * Indexes run from 1 to 9 without gaps. They must match SetNumProp(9), the SetProp slots and,
   * through StyleMD, the BaseProps value.
   */
  public static int QAPPDATASTYLE_STYLEID = 1;
  public IDVariant getSTYLEID() { return GetPropDirect(QAPPDATASTYLE_STYLEID); }
  public void setSTYLEID(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_STYLEID, NewValue, false); }
  public static int QAPPDATASTYLE_IDAPPLICAZIO = 2;
  public IDVariant getIDAPPLICAZIO() { return GetPropDirect(QAPPDATASTYLE_IDAPPLICAZIO); }
  public void setIDAPPLICAZIO(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_IDAPPLICAZIO, NewValue, false); }
  public static int QAPPDATASTYLE_DESCRIPTION = 3;
  public IDVariant getDESCRIPTION() { return GetPropDirect(QAPPDATASTYLE_DESCRIPTION); }
  public void setDESCRIPTION(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_DESCRIPTION, NewValue, false); }
  public static int QAPPDATASTYLE_COLOR = 4;
  public IDVariant getCOLOR() { return GetPropDirect(QAPPDATASTYLE_COLOR); }
  public void setCOLOR(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_COLOR, NewValue, false); }
  public static int QAPPDATASTYLE_ICON = 5;
  public IDVariant getICON() { return GetPropDirect(QAPPDATASTYLE_ICON); }
  public void setICON(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_ICON, NewValue, false); }
  public static int QAPPDATASTYLE_MOBILEICON = 6;
  public IDVariant getMOBILEICON() { return GetPropDirect(QAPPDATASTYLE_MOBILEICON); }
  public void setMOBILEICON(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_MOBILEICON, NewValue, false); }
  public static int QAPPDATASTYLE_ORDERNUM = 7;
  public IDVariant getORDERNUM() { return GetPropDirect(QAPPDATASTYLE_ORDERNUM); }
  public void setORDERNUM(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_ORDERNUM, NewValue, false); }
  public static int QAPPDATASTYLE_ACTIVE = 8;
  public IDVariant getACTIVE() { return GetPropDirect(QAPPDATASTYLE_ACTIVE); }
  public void setACTIVE(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_ACTIVE, NewValue, false); }
  public static int QAPPDATASTYLE_VISIBLE = 9;
  public IDVariant getVISIBLE() { return GetPropDirect(QAPPDATASTYLE_VISIBLE); }
  public void setVISIBLE(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_VISIBLE, NewValue, false); }

  public QappDataStyle() { }
  /**
   * A null frame skips SetMainFrm, so the style stays unattached like one made with the
   * no-argument constructor.
   */
  public QappDataStyle(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOQappDataStyle;

  /**
   * The metadata is built on the first call and cached in MDOQappDataStyle. StyleMD, the name
   * lookup in MyMDOInit and GetMD all receive this same object.
   */
  public static synchronized DOMDObj GetDOMD_QappDataStyle()
  {
    if (MDOQappDataStyle != null)
      return MDOQappDataStyle;
    MDOQappDataStyle = new DOMDObj();
    MDOQappDataStyle.ObjTag = "QappDataStyle";
    MDOQappDataStyle.SetNumProp(9);
    DOMDProp MDP = null;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "STYLEID";
    MDP.Name = "StyleID";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "IDAPPLICAZIO";
    MDP.Name = "IDApplicazione";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "DESCRIPTION";
    MDP.Name = "Description";
    MDP.DataType = 5;
    MDP.MaxLength = 200;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "COLOR";
    MDP.Name = "Color";
    // COLOR has DataType 2 like ORDERNUM and IDAPPLICAZIO, not the DataType 5 of ICON and
    // MOBILEICON.
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "ICON";
    MDP.Name = "Icon";
    MDP.DataType = 5;
    MDP.MaxLength = 200;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(6, MDP);
    MDP.Index = 6;
    MDP.ObjTag = "MOBILEICON";
    MDP.Name = "MobileIcon";
    MDP.DataType = 5;
    MDP.MaxLength = 200;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(7, MDP);
    MDP.Index = 7;
    MDP.ObjTag = "ORDERNUM";
    MDP.Name = "OrderNum";
    MDP.DataType = 2;
    // SetData sets ORDERNUM together with the style's identity, colour and icons.
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(8, MDP);
    MDP.Index = 8;
    MDP.ObjTag = "ACTIVE";
    MDP.Name = "Active";
    // ACTIVE and VISIBLE each have MaxLength 1.
    MDP.DataType = 5;
    MDP.MaxLength = 1;
    MDP = new DOMDProp();
    MDOQappDataStyle.SetProp(9, MDP);
    MDP.Index = 9;
    MDP.ObjTag = "VISIBLE";
    MDP.Name = "Visible";
    MDP.DataType = 5;
    MDP.MaxLength = 1;
    MDOQappDataStyle.SetNumColl(0);
    return MDOQappDataStyle;
  }

  public DOMDObj GetMD() { return GetDOMD_QappDataStyle(); }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    // Only the from clause is set, and the alias A must stay the prefix of every expression
    // GetDBExpr returns.
    SqlText[1] = "from QAPP_DATA_STYLE A";
    MasterTableAlias.set(new IDVariant("A"));
  }

  public String GetDBExpr(int PropIdx)
  {
    if (PropIdx == QAPPDATASTYLE_STYLEID) return "A.STYLE_ID";
    if (PropIdx == QAPPDATASTYLE_IDAPPLICAZIO) return "A.ID_APPLICAZIONE";
    if (PropIdx == QAPPDATASTYLE_DESCRIPTION) return "A.DESCRIPTION";
    if (PropIdx == QAPPDATASTYLE_COLOR) return "A.COLOR";
    if (PropIdx == QAPPDATASTYLE_ICON) return "A.ICON";
    // MOBILEICON maps to MOBILE_ICON and ORDERNUM to ORDER_NUM, so column names cannot be derived
    // from property names.
    if (PropIdx == QAPPDATASTYLE_MOBILEICON) return "A.MOBILE_ICON";
    if (PropIdx == QAPPDATASTYLE_ORDERNUM) return "A.ORDER_NUM";
    if (PropIdx == QAPPDATASTYLE_ACTIVE) return "A.ACTIVE";
    if (PropIdx == QAPPDATASTYLE_VISIBLE) return "A.VISIBLE";
    // An unmapped index gets an empty expression.
    return "";
  }

  // The metadata of a style that adds no properties of its own
  protected static DOMDObj StyleMD(String ObjTag, String UIName) {
    // Each call creates a new object and does not cache it, so every caller gets its own metadata
    // with the given ObjTag and UIName. BaseProps and BaseMD point at this class's nine
    // properties, and SetNumProp(0) adds none.
    DOMDObj MD = new DOMDObj();
    MD.ObjTag = ObjTag;
    MD.UIName = UIName;
    // 9 equals SetNumProp(9) in GetDOMD_QappDataStyle, so a property added there needs this number
    // raised as well.
    MD.BaseProps = 9;
    // If the base metadata has not been built yet, GetDOMD_QappDataStyle builds it during this
    // call.
    MD.BaseMD = GetDOMD_QappDataStyle();
    MD.SetNumProp(0);
    MD.SetNumColl(0);
    return MD;
  }

  // Sets the style's identity, colour, icons and order
  public void SetData(IDVariant styleId, IDVariant color, IDVariant icon, IDVariant mobileIcon, IDVariant orderNum) {
    // IDAPPLICAZIO, DESCRIPTION, ACTIVE and VISIBLE are not touched and keep their current values.
    setSTYLEID(new IDVariant(styleId));
    setCOLOR(new IDVariant(color));
    setICON(new IDVariant(icon));
    setMOBILEICON(new IDVariant(mobileIcon));
    setORDERNUM(new IDVariant(orderNum));
  }
}
