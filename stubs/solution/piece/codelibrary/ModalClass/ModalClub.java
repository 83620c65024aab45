// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary.ModalClass;

/** A category (category_name, category_image) or one of its wallpapers (image_url, player_name). */
public class ModalClub {

    private String id;
    private String category_name;
    private String category_image;
    private String image_url;
    private String player_name;

    public ModalClub() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPlayer_name() {
        return player_name;
    }
}
