/*
 * Builds the in-memory database definitions for this package and relocates them. The constructor
 * sizes the database and lets each document and form class register its tables and queries. It
 * then sets the temporary recordset width and the version. AppendTo merges those tables into
 * another ImdbInit's database. On its first call it stores the starting offset in the static
 * IMDB_OFFSET and adds it, by reflection, to the table and query index constants of the IMDBDef
 * classes. Serialization saves that offset together with IMDBObj.FilledTo, and deserialization
 * undoes any shift already applied before it applies the saved one.
 */
package ValraTo;

import com.progamma.IMDBObj;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public final class MyImdbInit extends com.progamma.is.ImdbInit implements java.io.Serializable {
  /**
   * A value of -1 means no shift has been applied yet; once this is set, the TBL_, QRY_, PQRY_ and
   * TMP_RECORDSET constants of the IMDBDef classes include this value.
   */
  public static int    IMDB_OFFSET = -1;

  public MyImdbInit(com.progamma.is.WebEntryPoint mainFrm){
    super(mainFrm);
    IMDB.set_DBSize( 17+ mainFrm.IMDBOffset());

    // infos for table/querys
    NewAssenza.ImdbInit(IMDB);
    NewAssenzaPopupDISABLED.ImdbInit(IMDB);
    EditAssenza.ImdbInit(IMDB);
    EditAssenzaPopupDISABLED.ImdbInit(IMDB);
    DeleteAssenza.ImdbInit(IMDB);
    FerieStyle.ImdbInit(IMDB);
    PermessoStyle.ImdbInit(IMDB);
    AltroStyle.ImdbInit(IMDB);
    MalattiaStyle.ImdbInit(IMDB);
    InfortunioStyle.ImdbInit(IMDB);
    FerieAziendaliStyle.ImdbInit(IMDB);
    Festivitue0Style.ImdbInit(IMDB);
    ConfigurationStyle.ImdbInit(IMDB);
    AssenzeForm.ImdbInit(IMDB);
    Uscita.ImdbInit(IMDB);
    CruscottoMieAssenze.ImdbInit(IMDB);
    Configuration.ImdbInit(IMDB);
		Assenza.ImdbInit(IMDB);
		CommandHandler.ImdbInit(IMDB);
		Repetition.ImdbInit(IMDB);
		ConfigurationAssenze.ImdbInit(IMDB);
		ConfigurationOrderBy.ImdbInit(IMDB);
		ConfigurationSelectBy.ImdbInit(IMDB);

    IMDB.set_TblNumField(IMDBDef1.TMP_RECORDSET, 27);
    IMDB.set_Version(1659203142);
    IMDB.ResetAllModified(-1); // Resetta il modified di tutti i Document (prima eseguire le init di tutti )
  }
  public void AppendTo(Object Dst){
    IMDBObj dstIMDB = null;
    // Dst must be one of these three ImdbInit types; for any other type dstIMDB stays null and the
    // size lookup below throws a NullPointerException.
    if (Dst instanceof com.progamma.is.ImdbInit    ) dstIMDB = ((com.progamma.is.ImdbInit    )Dst).IMDB;
    if (Dst instanceof com.progamma.svc.ImdbInit   ) dstIMDB = ((com.progamma.svc.ImdbInit   )Dst).IMDB;
    if (Dst instanceof com.progamma.ws.ImdbInit) dstIMDB = ((com.progamma.ws.ImdbInit)Dst).IMDB;

    // Read before AppendTables runs, so it reflects the destination as it stood before this
    // object's tables are added; the larger of its size and FilledTo becomes the offset.
    int ownSize = Math.max(dstIMDB.DBSize(), IMDBObj.FilledTo);

    dstIMDB.AppendTables(IMDB, MainFrm.IMDBOffset());

    // Only the first append fixes the offset and shifts the constants; later calls keep the
    // existing shift, so the constants are not moved twice.
    if (IMDB_OFFSET==-1) {
      IMDB_OFFSET = ownSize;
      ShiftStaticConst(MainFrm);
    }
    // From here on this object works on the merged database.
    IMDB = dstIMDB;
  }
  static public void ShiftStaticConst(com.progamma.is.WebEntryPoint MainFrm){
    if (IMDB_OFFSET == -1) return;  // Nessun offset assegnato

    Field []props;
    Field  field ;
    int    i,j;
    String tn    = com.progamma.is.Glb.ClassWithPackage(MainFrm.getClass())? MainFrm.getClass().getPackage().getName()+"." : "";

    // Probes IMDBDef1, IMDBDef2 and so on, and stops at the first class that does not exist, so
    // the numbering must have no gaps; other errors are printed and the next index is tried.
    // Example: with IMDB_OFFSET 20, a constant TBL_X of 3 becomes 23.
    for (i=1; i<1000; i++){
      try  {
        props = Class.forName(tn+"IMDBDef"+i).getFields();

        for (j=0; j<props.length; j++){
          field = props[j];
          if ( field.getName().startsWith("PQRY_") ||
               field.getName().startsWith("QRY_") ||
               field.getName().startsWith("TBL_")||
               field.getName().equals("TMP_RECORDSET")){
               field.setInt(null, field.getInt(null) + IMDB_OFFSET );
          }
        }
      } catch(java.lang.ClassNotFoundException e) {
        return;  // finito
      } catch(Exception e) {
        e.printStackTrace(System.err);
      }
    }
  }

  private void readObject(ObjectInputStream in) throws Exception  {
    in.defaultReadObject();

    // Se lo spazio e' gia occupato riporto indietro al valore negativo per shiftare questo Oggetto
    if (IMDB_OFFSET != -1){
      IMDB_OFFSET = -IMDB_OFFSET;
      ShiftStaticConst( MainFrm );
    }

    IMDB_OFFSET         = in.readInt();

    // The read order must match writeObject: the offset first, then FilledTo.
    IMDBObj.FilledTo = in.readInt();
    ShiftStaticConst( MainFrm );
  }

  private void writeObject(ObjectOutputStream out) throws Exception{
    out.defaultWriteObject();

    out.writeInt(IMDB_OFFSET);
    out.writeInt(IMDBObj.FilledTo);
  }
}
