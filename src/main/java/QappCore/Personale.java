/*
 * Describes an employee row as a document, with numbered property constants and typed accessors, a
 * metadata object built once, and an SQL expression for each property over PER_ANAGRAFICA aliased
 * A. The example host creates one with its frame, sets IDDIPENDENTE and then calls LoadFromDB(0),
 * while the QappCore entry point's LOGGEDUSER carries only IDUTENTE.
 */
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.LinkedList;

/**
 * An employee, stored in PER_ANAGRAFICA. IDUTENTE is the employee's user account, if any; STATO
 * holds the employee's states.
 */
public class Personale extends IDDocument
{
  public static int PERSONALE_IDDIPENDENTE = 1;
  public IDVariant getIDDIPENDENTE() { return GetPropDirect(PERSONALE_IDDIPENDENTE); }
  public void setIDDIPENDENTE(IDVariant NewValue) { ChangePropDirect(PERSONALE_IDDIPENDENTE, NewValue, false); }
  public static int PERSONALE_IDUTENTE = 2;
  public IDVariant getIDUTENTE() { return GetPropDirect(PERSONALE_IDUTENTE); }
  public void setIDUTENTE(IDVariant NewValue) { ChangePropDirect(PERSONALE_IDUTENTE, NewValue, false); }
  public static int PERSONALE_COGNOME = 3;
  public IDVariant getCOGNOME() { return GetPropDirect(PERSONALE_COGNOME); }
  public void setCOGNOME(IDVariant NewValue) { ChangePropDirect(PERSONALE_COGNOME, NewValue, false); }
  public static int PERSONALE_NOME = 4;
  public IDVariant getNOME() { return GetPropDirect(PERSONALE_NOME); }
  public void setNOME(IDVariant NewValue) { ChangePropDirect(PERSONALE_NOME, NewValue, false); }
  public static int PERSONALE_FULLNAME = 5;
  public IDVariant getFULLNAME() { return GetPropDirect(PERSONALE_FULLNAME); }
  public void setFULLNAME(IDVariant NewValue) { ChangePropDirect(PERSONALE_FULLNAME, NewValue, false); }
  public static int PERSONALE_STATO = 6;
  public IDVariant getSTATO() { return GetPropDirect(PERSONALE_STATO); }
  public void setSTATO(IDVariant NewValue) { ChangePropDirect(PERSONALE_STATO, NewValue, false); }

  public Personale() { }
  /**
   * A null frame skips SetMainFrm and leaves the document unattached, as the no-argument
   * constructor does; the QappCore entry point attaches its LOGGEDUSER later through
   * SetMainFrm(this, null).
   */
  public Personale(MyWebEntryPoint vMainFrm, IMDBObj vIMDB) { if (vMainFrm != null) SetMainFrm(vMainFrm, vIMDB); }

  private static DOMDObj MDOPersonale;

  /**
   * The first call builds the metadata and caches it in MDOPersonale. Later calls, GetMD among
   * them, get that same object back, and because the method is synchronized, concurrent first
   * calls still build it only once.
   */
  public static synchronized DOMDObj GetDOMD_Personale()
  {
    if (MDOPersonale != null)
      return MDOPersonale;
    MDOPersonale = new DOMDObj();
    MDOPersonale.ObjTag = "Personale";
    MDOPersonale.SetNumProp(6);
    DOMDProp MDP = null;
    MDP = new DOMDProp();
    MDOPersonale.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "IDDIPENDENTE";
    MDP.Name = "IDDipendente";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOPersonale.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "IDUTENTE";
    MDP.Name = "IDUtente";
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP = new DOMDProp();
    MDOPersonale.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "COGNOME";
    MDP.Name = "Cognome";
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    MDP = new DOMDProp();
    MDOPersonale.SetProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "NOME";
    MDP.Name = "Nome";
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    MDP = new DOMDProp();
    MDOPersonale.SetProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "FULLNAME";
    MDP.Name = "FullName";
    MDP.DataType = 5;
    // 201 is 100 for NOME, plus one separating space, plus 100 for COGNOME, which is the longest
    // value the CONCAT_WS expression in GetDBExpr can produce.
    MDP.MaxLength = 201;
    MDP = new DOMDProp();
    MDOPersonale.SetProp(6, MDP);
    MDP.Index = 6;
    MDP.ObjTag = "STATO";
    MDP.Name = "Stato";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDOPersonale.SetNumColl(0);
    return MDOPersonale;
  }

  public DOMDObj GetMD() { return GetDOMD_Personale(); }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    // Only the from clause in SqlText[1] is set. The alias A it declares is the prefix of every
    // expression GetDBExpr returns, so renaming one means renaming the other.
    SqlText[1] = "from PER_ANAGRAFICA A";
    MasterTableAlias.set(new IDVariant("A"));
  }

  public String GetDBExpr(int PropIdx)
  {
    if (PropIdx == PERSONALE_IDDIPENDENTE) return "A.ID_DIPENDENTE";
    if (PropIdx == PERSONALE_IDUTENTE) return "A.ID_UTENTE";
    if (PropIdx == PERSONALE_COGNOME) return "A.COGNOME";
    if (PropIdx == PERSONALE_NOME) return "A.NOME";
    // FULLNAME is computed in SQL, not read from a column. CONCAT_WS skips null arguments, so a
    // row with a NOME and a null COGNOME gives just the NOME, with no trailing space.
    if (PropIdx == PERSONALE_FULLNAME) return "CONCAT_WS(' ', A.NOME, A.COGNOME)";
    if (PropIdx == PERSONALE_STATO) return "A.STATO";
    // An index with no branch gets an empty expression.
    return "";
  }
}
