package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Chart labels: the server's yyyy-MM-dd dates as "10 Des". Other text is shown as it is. */
public class DateFormatter {

    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM", new Locale("id", "ID"))
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException | NullPointerException e) {
            return String.valueOf(date);
        }
    }
}
