// Stand-in for the Android support library class AlertDialog, handing on to the framework.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    /** What a Builder collects; p is the cancel listener. */
    public static class Params {
        public DialogInterface.OnCancelListener p;
        CharSequence message;
        DialogInterface.OnClickListener ok;
        DialogInterface.OnClickListener cancel;
    }

    public static class Builder {
        public Params a;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            a = new Params();
        }

        /** Sets the message. */
        public Builder b(CharSequence message) {
            a.message = message;
            return this;
        }

        /** Sets the OK (positive) button. */
        public Builder a(DialogInterface.OnClickListener listener) {
            a.ok = listener;
            return this;
        }

        /** Sets the Cancel (negative) button. */
        public Builder b(DialogInterface.OnClickListener listener) {
            a.cancel = listener;
            return this;
        }

        /** Creates the framework dialog. */
        public android.app.AlertDialog a() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setMessage(a.message)
                    .setOnCancelListener(a.p);
            if (a.ok != null) {
                builder.setPositiveButton(android.R.string.ok, a.ok);
            }
            if (a.cancel != null) {
                builder.setNegativeButton(android.R.string.cancel, a.cancel);
            }
            return builder.create();
        }
    }
}
