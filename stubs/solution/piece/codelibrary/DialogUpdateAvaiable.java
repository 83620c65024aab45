// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary;

/** Tells of a new version: Update opens the app's store page, Later closes. */
public class DialogUpdateAvaiable extends RateUsDialog {

    {
        message = "A new version of the app is available.";
        choice = "Update";
    }

    @Override
    void answered() {
    }
}
