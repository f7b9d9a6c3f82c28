// Stand-in for the support library's FragmentManager: the activity's framework FragmentManager,
// on which the pager adapter stand-in runs its transactions.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager frameworkManager;

    public FragmentManager(android.app.FragmentManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }
}
