// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary.FragmentAnimation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Shrinks and fades the pages as they move off centre. */
public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and -1 or 1 one page width off either side.
        float offCentre = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offCentre;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offCentre);
    }
}
