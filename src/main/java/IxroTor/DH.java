package IxroTor;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Date helpers of IxroTor.
 */
public class DH
{
		// Writes a date as text: format 0 is dd/MM/yyyy HH:mm, a text format is a pattern
		static public IDVariant dateToString(IDVariant date, IDVariant format, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
			try {
				String v_PATTERN = format.equals(new IDVariant(0L), true) ? "dd/MM/yyyy HH:mm" : format.stringValue();
				LocalDateTime v_DATE = LocalDateTime.parse(date.stringValue(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
				return new IDVariant(v_DATE.format(DateTimeFormatter.ofPattern(v_PATTERN)));
			} catch (Exception e) {
				MainFrm.ErrObj.ProcError("DH", "dateToString", e);
				return new IDVariant();
			}
		}
}
