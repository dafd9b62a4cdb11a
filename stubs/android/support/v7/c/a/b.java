// Stand-in for the Android support library colour resource helper class (c.a.b), handing on to the framework.
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

public class b {
    public static ColorStateList a(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
