// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary.ModalClass;

/** A popular wallpaper: image_url and player_name, shown by the same pages as a category's. */
public class ModalPopular extends ModalClub {
}
