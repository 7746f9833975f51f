package ValraTo;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public class MyGlb extends com.progamma.is.Glb
{
  static int FRM_OFFSET    = 0;

  public static  int FRM_ASSENZEFORM=         FRM_OFFSET +1;
  public static  int FRM_USCITA=             	FRM_OFFSET +2;
  public static  int FRM_CRUSCMIEASSE=       	FRM_OFFSET +3;
  public static  int FRM_CONFIGURATIO=       	FRM_OFFSET +4;
  public static  int MAX_FORMS  = 4;

  //Command Sets
  public static  int CMDS_COMMANDSET         =1;
  public static  int CMDS_COMMANDS           =2;
  public static  int CMDS_COMMANDS1          =3;
  public static  int MAX_COMMAND_SETS        =3;

  //Commands
  public static  int CMD_SALVA1              = 1;
  public static  int CMD_DUPLICA             = 2;
  public static  int CMD_ELIMINA             = 3;
  public static  int CMD_NUOVO               = 4;
  public static  int CMD_BACK                = 5;
  public static  int CMD_SALVA               = 6;
  public static  int MAX_COMMANDS            =6;

  //Indicatori
  public static  int MAX_INDICATORS=0;

  //Timers
  public static  int MAX_TIMERS=0;


  public static  int VIS_DEFAPANESTYL          =1; // "Default Panel Style"
  public static  int VIS_PRIMAKEYFIEL          =2; // "Primary Key Fields"
  public static  int VIS_FOREIKEYFIEL          =3; // "Foreign Key Fields"
  public static  int VIS_BLOCKEFIELDS          =4; // "Blockes Fields"
  public static  int VIS_LOOKUPFIELDS          =5; // "Lookup Fields"
  public static  int VIS_NONNULLAFIEL          =6; // "Non Nullable Fields"
  public static  int VIS_LABELFIELD            =7; // "Label Field"
  public static  int VIS_HYPERLIFIELD          =8; // "Hyperlink Field"
  public static  int VIS_IMAGEFIELD            =9; // "Image Field"
  public static  int VIS_COMMANBUTTO1          =10; // "Command Buttons 1"
  public static  int VIS_CHECKSTYLE            =11; // "Check Box Field Style"
  public static  int VIS_PASSWORSTYLE          =12; // "Pasword Field Style"
  public static  int VIS_RADIOSTYLE            =13; // "Radio ButtonField Style"
  public static  int VIS_NORMALFIELDS          =14; // "Normal Fields"
  public static  int VIS_HTMLEDITSTYL          =15; // "HTML Editor Field Style"
  public static  int VIS_CLICPANEICON          =16; // "Clickable Panel Icon"
  public static  int VIS_DEFAREPOSTYL          =17; // "Default Report Style"
  public static  int VIS_COMMANBUTTON          =18; // "Command Buttons"
  public static  int VIS_HYPERLINK             =19; // "Hyperlink"
  public static  int VIS_RIQUADGRIGIO          =20; // "Riquadro Grigio"
  public static  int VIS_SINLEFDOTTOP          =21; // "Single Left Dot Up"
  public static  int VIS_ICONAREPORT           =22; // "Icona a Report"
  public static  int VIS_BORDOASINIST          =23; // "Bordo A Sinistra"
  public static  int VIS_BORDSOPRPUNT          =24; // "Bordso Sopra-Puntinato"
  public static  int VIS_SINGLELEFT            =25; // "Single Left Side"
  public static  int VIS_DEFAMOBISTYL          =26; // "Default Mobile Style"
  public static  int VIS_PRIKEYFIEMOB          =27; // "Primary Key Fields Mobile"
  public static  int VIS_FORKEYFIEMOB          =28; // "Foreign Key Fields Mobile"
  public static  int VIS_BLOCKFIELMOB          =29; // "Blocked Fields Mobile"
  public static  int VIS_LOOKUFIELMOB          =30; // "Lookup Fields Mobile"
  public static  int VIS_NONNULFIEMOB          =31; // "Non Nullable Fields Mobile"
  public static  int VIS_LABELFIELMOB          =32; // "Label Field Mobile"
  public static  int VIS_HYPERFIELMOB          =33; // "Hyperlink Field Mobile"
  public static  int VIS_IMAGEFIELMOB          =34; // "Image Field Mobile"
  public static  int VIS_COMMABUTTMOB          =35; // "Command Button Mobile"
  public static  int VIS_CHECKSTYLMOB          =36; // "Check Box Field Style Mobile"
  public static  int VIS_PASSWSTYLMOB          =37; // "Password Field Style Mobile"
  public static  int VIS_RADIOSTYLMOB          =38; // "Radio button Field Style Mobile"
  public static  int VIS_NORMAFIELMOB          =39; // "Normal Fields Mobile"
  public static  int VIS_HTMEDISTYMOB          =40; // "HTML Editor Field Style Mobile"
  public static  int VIS_SIMPLICITY            =41; // "Simplicity"
  public static  int VIS_CASUAL                =42; // "CASUAL"
  public static  int VIS_SEATTLE               =43; // "Seattle"
  public static  int VIS_ZEN                   =44; // "Zen"
  public static  int VIS_BOOTSTRAP             =45; // "Bootstrap"
  public static  int VIS_IONIC                 =46; // "Ionic"
  public static  int VIS_BOOTSTRAPZEN          =47; // "BootstrapZen"
  public static  int MAX_VISATTR               =47; // Total number of View Attributes
  


  public MyGlb(){
  }

  /**
   * Applies frmOfs only while no offset is set, so a second call is ignored. With frmOfs 10,
   * FRM_ASSENZEFORM goes from 1 to 11 and FRM_CONFIGURATIO from 4 to 14. A frmOfs of 0 changes
   * nothing.
   */
  public static void ShiftFrmConst(int frmOfs, com.progamma.is.WebEntryPoint mainFrm){
    if (FRM_OFFSET == 0){
      FRM_OFFSET += frmOfs;
      ShiftStaticConst(mainFrm);
    }
  }

  /**
   * Adds FRM_OFFSET to every public static field whose name starts with "FRM_". FRM_OFFSET is not
   * public, so getFields skips it and it is never shifted itself. MAX_FORMS keeps its value
   * because of its name.
   */
  static public void ShiftStaticConst(com.progamma.is.WebEntryPoint MainFrm){
    if (FRM_OFFSET == 0) return;  // Nessuno spostamento da applicare

    try  {
      Field []props;
      Field  field ;
      // The class is looked up by name, prefixed with MainFrm's package when ClassWithPackage says
      // so, and the fields changed are those of the class found.
      String tn    = com.progamma.is.Glb.ClassWithPackage(MainFrm.getClass())? MainFrm.getClass().getPackage().getName()+"." : "";
      props = Class.forName(tn+"MyGlb").getFields();

      for (int j=0; j<props.length; j++){
        field = props[j];
        if (field.getName().startsWith("FRM_")){
          field.setInt(null, field.getInt(null) + FRM_OFFSET );
        }
      }
    } catch(Exception e) {
      // Fields shifted before a failure stay shifted.
      e.printStackTrace(System.err);
    }
  }

  /**
   * Static and taking MainFrm, so it is called explicitly rather than by Java serialization. It
   * reads the single int written by writeObject.
   */
  public static void readObject(com.progamma.is.WebEntryPoint MainFrm, ObjectInputStream in) throws Exception  {
    // Se lo spazio e' gia occupato riporto indietro al valore negativo per shiftare questo Oggetto
    if (FRM_OFFSET != 0){
      // With an offset of 10 this sets -10 and subtracts 10, bringing the constants back to 1..4
      // before the stored offset is applied.
      FRM_OFFSET = -FRM_OFFSET;
      ShiftStaticConst( MainFrm );
    }

    // If the stored offset is 0, the constants stay at their base values.
    FRM_OFFSET = in.readInt();
    ShiftStaticConst( MainFrm );
  }

  public static void writeObject(com.progamma.is.WebEntryPoint MainFrm, ObjectOutputStream out) throws Exception{
    // Only the offset is stored, and the FRM_ values are rebuilt from it on read.
    out.writeInt(FRM_OFFSET);
  }
}
