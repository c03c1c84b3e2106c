/*
 * Pull-to-refresh header for SpringView that shows a GIF while refreshing. getView inflates the
 * layout and finds the GifView, and the start and finish animation hooks toggle its visibility.
 * The drag callbacks do nothing.
 */
package app.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.liaoinstan.springview.container.BaseHeader;

public class LoadingHeader extends BaseHeader {

    private GifView gifView;
    private Context context;

    public LoadingHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is true, so inflate returns viewGroup itself, and the GifView is looked up
        // inside it.
        View view = inflater.inflate(R.layout.loading_header, viewGroup, true);
        gifView = view.findViewById(R.id.gv_loading);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {

    }

    @Override
    public void onStartAnim() {
        gifView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        // INVISIBLE keeps the header's space, unlike GONE.
        gifView.setVisibility(View.INVISIBLE);
    }
}
