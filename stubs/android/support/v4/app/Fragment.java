// Stand-in for the Android support library class Fragment, handing on to the framework.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
