// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary.ModalClass;

import android.graphics.drawable.Drawable;

public class ModalFavourite {

    private final Drawable drawable;

    public ModalFavourite(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
