package example;

import IxroTor.Aspose;

import QappCore.Personale;

import ValraTo.Assenza;
import ValraTo.ConfigurationAssenze;
import ValraTo.MyWebEntryPoint;

import asposecloud.AsposeCloudStandIn;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;

import java.time.LocalDate;

/**
 * Plays the web host for one session: creates the entry point, signs a user in (no sign-in is
 * rebuilt: the user id comes from the second argument or the setting valrato.loggeduser), then does
 * what a user does on the absence screens, and converts the file named by the first argument
 * through Aspose, against the Aspose stand-in started on 127.0.0.1.
 */
public class Host
{
  public static void main(String[] args) throws Exception
  {
    AsposeCloudStandIn cloud = new AsposeCloudStandIn("example-id", "example-secret", 0);
    System.setProperty("progamma.http.base", cloud.BaseUrl());
    try {
      MyWebEntryPoint f = new MyWebEntryPoint();
      f.DBO().Execute("runscript from 'example/example.sql'");
      long user = args.length > 1 ? Long.parseLong(args[1]) : Long.getLong("valrato.loggeduser", 11L);
      f.QappCoreObject.MainFrm.LOGGEDUSER.setIDUTENTE(new IDVariant(user));

      // A new permesso for the two employees, from 14:00
      Assenza a = Assenza.CreateAssenza(f, f.ImdbInit.IMDB);
      a.Init();
      a.setTYPE(new IDVariant("P"));
      a.setSTARTTIME(new IDVariant("1899/12/30 14:00:00", 3));
      a.setCOMMONDESCRI(new IDVariant("visita medica"));
      for (long id : new long[] { 1, 2 }) {
        Personale p = new Personale(f.QappCoreObject.MainFrm, f.QappCoreObject.IMDB);
        p.setIDDIPENDENTE(new IDVariant(id));
        p.LoadFromDB(0);
        a.AddPersonale(p);
      }
      a.loadAdditionalProperties();
      f.EndTrans();
      a.ComputeQappData();
      a.SaveToDB();
      print("Saved", a);

      LocalDate today = LocalDate.now();
      IDCollection month = Assenza.loadInPeriod(new IDVariant(user), new IDVariant(today.getYear()), ConfigurationAssenze.getConfigurationAssenze(f, f.ImdbInit.IMDB),
          new IDVariant(today.getMonthValue()), new IDVariant(today.getMonthValue()), f, f.ImdbInit.IMDB);
      System.out.println("Absences of user " + user + " in " + today.getMonth() + " " + today.getYear() + ": " + month.Count());
      for (Object m : month.GetLoopCollection())
        print("Listed", (Assenza) m);

      print("Reloaded by GUID " + a.IMPEGNBACHEC.getGUID(), Assenza.GetByGuid(a.IMPEGNBACHEC.getGUID(), f, f.ImdbInit.IMDB));

      if (args.length > 0) {
        Aspose client = Aspose.create(new IDVariant("example-id"), new IDVariant("example-secret"), f.IxroTorObject.MainFrm, f.IxroTorObject.IMDB);
        IDVariant converted = client.ConvertFile(new IDVariant(args[0]), new IDVariant("pdf"), new IDVariant(args[0] + ".pdf"));
        System.out.println(IDL.IsNull(converted) ? "Conversion failed" : "Converted file: " + converted);
      }
    } finally {
      cloud.Stop();
    }
  }

  static void print(String what, Assenza a)
  {
    System.out.println(what + ": " + a.getTYPE() + " on " + a.getSTARTDATE().stringValue().substring(0, 10) + " from " + a.getSTARTTIME().stringValue().substring(11, 16)
        + " to " + a.getENDTIME().stringValue().substring(11, 16) + " (" + a.getDURATION() + " h), " + a.getPERSONDESCRI() + ", \"" + a.getCOMMONDESCRI() + "\"; "
        + a.getCREATIDETAIL());
  }
}
