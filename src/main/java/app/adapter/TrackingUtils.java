/*
 * Two static helpers: one forwards a tag together with the message and error text, and the other
 * maps tab types 1 and 2 to labels.
 */
package app.adapter;

public final class TrackingUtils {
   public static void log(String message, Throwable error, String tag) {
      com.mbridge.msdk.foundation.tools.v_2.d(tag, message + error);
   }

   public static String getTabName(int tabType) {
      if(tabType != 1) {
         if(tabType == 2) {
            return "Local-Top";
         }

         // Any type other than 1 or 2 reaches throw null, which raises a NullPointerException.
         throw null;
      } else {
         return "ForYou-Top";
      }
   }
}
