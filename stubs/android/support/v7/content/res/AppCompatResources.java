// Stand-in for the Android support library class AppCompatResources, handing on to the framework.
package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;

public class AppCompatResources {
    public static ColorStateList getColorStateList(Context context, int resId) {
        // Unlike the support library, needs API 23.
        return context.getColorStateList(resId);
    }
}
