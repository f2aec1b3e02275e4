package recycler;

// Stand-in for the app's fork of uk.co.deanwild.materialshowcaseview (package recycler), not served by any registry here:
// only the members this app calls.

public class ShowcaseConfig extends uk.co.deanwild.materialshowcaseview.ShowcaseConfig {
}
