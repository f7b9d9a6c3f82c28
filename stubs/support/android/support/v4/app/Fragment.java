// Stand-in for the support library's Fragment: the framework Fragment, which has onCreateView and
// getContext, hosted by the activity's framework FragmentManager.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
